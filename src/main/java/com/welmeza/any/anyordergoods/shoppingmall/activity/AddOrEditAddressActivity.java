/*
 * Screen for creating or editing a delivery address and saving it to the shop server. A "dataBean"
 * extra puts it in edit mode, where addressHandler fills the form from a lookup by address id;
 * without the extra, the form starts empty. Tapping the region field fetches top-level areas, and
 * provinceHandler opens a three-column picker. Picking a province or city requests its child
 * areas, which subAreaHandler routes to the city or district list according to areaLevel.
 * Confirming the picker writes the joined names into the region field. submit validates the four
 * fields and sends them with districtAreaId, and saveHandler closes the screen with RESULT_OK on
 * status 2000. Each handler shows a toast on network errors.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspResult3;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopAreaAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspGetAddressByIdResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopAllAddressResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopAreaResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.List;

public class AddOrEditAddressActivity extends BaseActivity implements View.OnClickListener{
	private EditText add_or_edit_address_consignee;
	private EditText add_or_edit_address_mobile;
	private TextView add_or_edit_address_region;
	private EditText add_or_edit_address_detailedaddress;
	private Button add_or_edit_address_save;
	/**
	 * Non-null only in edit mode; its address id is used both to load the address and to tag the
	 * save request.
	 */
	private RspShopAllAddressResult.DataBean dataBean;
	private ShopAreaAdapter provinceAdapter;
	private ShopAreaAdapter cityAdapter;
	private ShopAreaAdapter districtAdapter;
	private AlertDialog dlg;
	/**
	 * Set to 1 after a province tap and 2 after a city tap; subAreaHandler reads it when a
	 * response arrives to decide which list to fill.
	 */
	private int areaLevel = 0;//当前点击的地址等级
	private String provinceAreaName;
	private String cityAreaName;
	private String districtAreaName;
	/**
	 * Sent as area_id on save. It is filled from the loaded address's district or from a district
	 * tapped in the picker. Choosing a new province or city or cancelling the picker does not
	 * clear it.
	 */
	private String districtAreaId;//选择的地址ID
	/**
	 * Receives the top-level area list. Only status 2000 with a non-empty list opens the picker;
	 * any other reply is ignored without a message.
	 */
	private Handler provinceHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RQST_NET_NO_AVAI:
				Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.no_avilable_net),Toast.LENGTH_SHORT).show();
				break;
			case RQST_PROG_ERR:
			case RQST_NET_ERR:
				Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.net_err),Toast.LENGTH_SHORT).show();
				break;

			case RQST_NOR:
				String json = (String) msg.obj;
				final RspShopAreaResult shopAreaResult = JsonParseTools.fromJsonObject(json, RspShopAreaResult.class);
				if(shopAreaResult!=null && shopAreaResult.getStatus().getStatus()==2000 &&
						shopAreaResult.getData()!=null && shopAreaResult.getData().size()>0){
					showShopSelectAddress(shopAreaResult.getData());

				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Fills the edit form from the address lookup. The consignee, mobile and detail fields are set
	 * only when addressInfo is present.
	 */
	private Handler addressHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RQST_NET_NO_AVAI:
					Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.no_avilable_net),Toast.LENGTH_SHORT).show();
					break;
				case RQST_PROG_ERR:
				case RQST_NET_ERR:
					Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.net_err),Toast.LENGTH_SHORT).show();
					break;

				case RQST_NOR:
					String json = (String) msg.obj;
					final RspGetAddressByIdResult addressResult = JsonParseTools.fromJsonObject(json, RspGetAddressByIdResult.class);
					if(addressResult!=null && addressResult.getStatus().getStatus()==2000 &&
							addressResult.getData()!=null){
						if(addressResult.getData().getAddressInfo()!=null){
							add_or_edit_address_consignee.setText(addressResult.getData().getAddressInfo().getTrueName());
							add_or_edit_address_mobile.setText(addressResult.getData().getAddressInfo().getMobile());
							add_or_edit_address_detailedaddress.setText(addressResult.getData().getAddressInfo().getAreaInfo());
						}
						// Area names are joined with no separator, skipping any part that is
						// absent; for example, province "A", city "B" and district "C" give "ABC".
						String addressStr = "";
						if(addressResult.getData().getProvince()!=null){
							addressStr += addressResult.getData().getProvince().getAreaName();
						}
						if(addressResult.getData().getCity()!=null){
							addressStr += addressResult.getData().getCity().getAreaName();
						}
						if(addressResult.getData().getDistrict()!=null){
							addressStr += addressResult.getData().getDistrict().getAreaName();
							// Only the district part supplies an id, so a loaded address without a
							// district leaves districtAreaId as it was.
							districtAreaId = addressResult.getData().getDistrict().getId();
						}
						add_or_edit_address_region.setText(addressStr);
					}
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Receives child areas for a tapped province or city. areaLevel 1 fills the city list, and any
	 * other value fills the district list. An empty or failed reply leaves both lists as they
	 * were.
	 */
	private Handler subAreaHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RQST_NET_NO_AVAI:
				Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.no_avilable_net),Toast.LENGTH_SHORT).show();
				break;
			case RQST_PROG_ERR:
			case RQST_NET_ERR:
				Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.net_err),Toast.LENGTH_SHORT).show();
				break;

			case RQST_NOR:
				String json = (String) msg.obj;
				final RspShopAreaResult shopAreaResult = JsonParseTools.fromJsonObject(json, RspShopAreaResult.class);
				if(shopAreaResult!=null && shopAreaResult.getStatus().getStatus()==2000 &&
						shopAreaResult.getData()!=null && shopAreaResult.getData().size()>0){
					if(areaLevel == 1){
						cityAdapter.refreshData(shopAreaResult.getData());
					}else{
						districtAdapter.refreshData(shopAreaResult.getData());
					}
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * On status 2000, closes the screen with RESULT_OK so the caller can refresh. Any other status
	 * gives no feedback and keeps the screen open.
	 */
	private Handler saveHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RQST_NET_NO_AVAI:
				Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.no_avilable_net),Toast.LENGTH_SHORT).show();
				break;
			case RQST_PROG_ERR:
			case RQST_NET_ERR:
				Toast.makeText(AddOrEditAddressActivity.this, getString(R.string.net_err),Toast.LENGTH_SHORT).show();
				break;
			case RQST_NOR:
				String json = (String) msg.obj;
				final RspResult3 result3 = JsonParseTools.fromJsonObject(json, RspResult3.class);
				if(result3!=null && result3.getStatus().getStatus()==2000){
					showToast("保存成功");
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_or_edit_address);
		initView();
		initHead(null);
		// Whether this extra is present decides between edit mode and add mode for the whole
		// screen.
		dataBean = (RspShopAllAddressResult.DataBean) getIntent().getSerializableExtra("dataBean");
		if(dataBean!=null){
			tv_head.setText("编辑收货地址");
			RequestParams params = new RequestParams();
			params.putParams("id", dataBean.getAddressId());
			requst(this, "https://shop.example:8099/wemall/user/getAddressById.htm", addressHandler, RQGET1,
					params, "");
		}else{
			tv_head.setText("新增收货地址");
		}
	}
	/**
	 * Requests the child areas of pid; the reply goes to subAreaHandler, which uses the current
	 * areaLevel.
	 */
	public void getSubordinate(String pid){
		RequestParams params = new RequestParams();
		params.putParams("pid", pid);
		requst(this, "http://shop.example:8099/wemall/user/getAreaJson.htm", subAreaHandler, RQGET1,
				params, "");
	}
	private void initView() {
		add_or_edit_address_consignee = findViewById(R.id.add_or_edit_address_consignee);
		add_or_edit_address_mobile = findViewById(R.id.add_or_edit_address_mobile);
		add_or_edit_address_region = findViewById(R.id.add_or_edit_address_region);
		add_or_edit_address_detailedaddress = findViewById(R.id.add_or_edit_address_detailedaddress);
		add_or_edit_address_save = findViewById(R.id.add_or_edit_address_save);
		add_or_edit_address_region.setOnClickListener(this);
		add_or_edit_address_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_or_edit_address_region:
			RequestParams params = new RequestParams();
			// Level 0 asks for the top-level areas that fill the province column.
			params.putParams("level", 0);
			requst(this, "http://shop.example:8099/wemall/user/getAreaJson.htm", provinceHandler,
					RQGET1, params, "");
			break;
		case R.id.add_or_edit_address_save:
			submit();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Checks consignee, mobile, region and detail in that order. The first empty field shows a
	 * toast and stops the save; the mobile number is only checked for being non-empty. The id
	 * parameter is added only in edit mode.
	 */
	private void submit() {
		//收货人
		String trueName = add_or_edit_address_consignee.getText().toString().trim();
		if (TextUtils.isEmpty(trueName)) {
			Toast.makeText(this, "请填写收货人", Toast.LENGTH_SHORT).show();
			return;
		}
		//手机号码
		String areaMobile = add_or_edit_address_mobile.getText().toString().trim();
		if (TextUtils.isEmpty(areaMobile)) {
			Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		//所在地区
		String area = add_or_edit_address_region.getText().toString().trim();
		if (TextUtils.isEmpty(area)) {
			Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
			return;
		}
		//详细地址
		String areaInfo = add_or_edit_address_detailedaddress.getText().toString().trim();
		if (TextUtils.isEmpty(areaInfo)) {
			Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		if(dataBean!=null){
			params.putParams("id", dataBean.getAddressId());
		}
		params.putParams("trueName", trueName);
		params.putParams("area_info", areaInfo);
		params.putParams("mobile", areaMobile);
		params.putParams("area_id", districtAreaId);
		requst(this, "https://shop.example:8099/wemall/user/saveAddress.htm", saveHandler, RQGET1,
				params, "");
	}
	/**
	 * Builds the area picker sized to 80% × 60% of the screen; for example, a 1080 × 1920 display
	 * gives 864 × 1152. It returns the shown dialog, which is also kept in dlg for the buttons.
	 * New adapters are made on each call, so earlier city and district choices are not shown
	 * again.
	 */
	public AlertDialog showShopSelectAddress(List<RspShopAreaResult.DataBean> data) {
		dlg = new AlertDialog.Builder(this).create();
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		dlg.show();
		View dlgView = getLayoutInflater().inflate(
				R.layout.dlg_shop_selectaddress, null);
		Display dp = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics d = new DisplayMetrics();
		dp.getMetrics(d);
		double dlgWidth = d.widthPixels * 0.8;
		double dlgheight = d.heightPixels * 0.6;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) dlgWidth, (int) dlgheight);
		dlg.setContentView(dlgView, lp);
		dlg.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		
		final ListView province_listview = dlgView.findViewById(R.id.province_listview);
		final ListView city_listview = dlgView.findViewById(R.id.city_listview);
		final ListView district_listview = dlgView.findViewById(R.id.district_listview);
		Button cancel = dlgView.findViewById(R.id.choose_area_cancel);
		Button sure = dlgView.findViewById(R.id.choose_area_sure);

		/*------------------------province_listview starts-----------------------------------*/
		provinceAdapter = new ShopAreaAdapter(this, data);
		province_listview.setAdapter(provinceAdapter);
		province_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A new province hides the district column and clears districtAreaName. Confirming
				// then does nothing until a district under the new province is tapped.
				district_listview.setVisibility(View.INVISIBLE);
				areaLevel = 1;
				getSubordinate(provinceAdapter.getItemData(position).getId());
				city_listview.setVisibility(View.VISIBLE);
				provinceAdapter.setCheckAreaId(provinceAdapter.getItemData(position).getId());
				provinceAreaName = provinceAdapter.getItemData(position).getAreaName();
				districtAreaName = "";
			}
		});
		/*------------------------province_listview ends-----------------------------------*/
		
		/*------------------------city_listview starts-----------------------------------*/
		cityAdapter = new ShopAreaAdapter(this, null);
		city_listview.setAdapter(cityAdapter);
		city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				areaLevel = 2;
				getSubordinate(cityAdapter.getItemData(position).getId());
				district_listview.setVisibility(View.VISIBLE);
				cityAdapter.setCheckAreaId(cityAdapter.getItemData(position).getId());
				cityAreaName = cityAdapter.getItemData(position).getAreaName();
				// A new city also clears districtAreaName, so the district has to be picked again
				// before confirming takes effect.
				districtAreaName = "";
			}
		});
		/*------------------------city_listview ends-----------------------------------*/

		
		/*------------------------district_listview starts-----------------------------------*/
		districtAdapter = new ShopAreaAdapter(this, null);
		district_listview.setAdapter(districtAdapter);
		district_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Only a district tap sets districtAreaId from the picker, so the id sent on save
				// matches the district last chosen here.
				districtAdapter.setCheckAreaId(districtAdapter.getItemData(position).getId());
				districtAreaName = districtAdapter.getItemData(position).getAreaName();
				districtAreaId = districtAdapter.getItemData(position).getId();
			}
		});
		/*------------------------district_listview ends-----------------------------------*/
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling clears the picked names but leaves the region field and
				// districtAreaId as they were.
				dlg.dismiss();
				provinceAreaName = "";
				cityAreaName = "";
				districtAreaName = "";
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// With no district chosen, confirming just closes the dialog and the region field
				// is unchanged.
				if(TextUtils.isEmpty(districtAreaName)){
					return;
				}
				// When the province and city names are equal, the name appears once; for example,
				// province "X", city "X" and district "Y" give "XY" rather than "XXY".
				if(provinceAreaName.equals(cityAreaName)){
					add_or_edit_address_region.setText(provinceAreaName + districtAreaName);
				}else{
					add_or_edit_address_region.setText(provinceAreaName + cityAreaName + districtAreaName);
				}
			}
		});
		return dlg;
	}
	
}
