/*
 * Lets the user pick a region, then a town in it, then a village in that town, and returns the
 * choice to the caller. Regions come from a bundled raw JSON resource. Towns and villages are
 * fetched from getAreaList using the parent's id and name, and each reply arrives on townHandler
 * or villageHandler, which opens a list dialog. Levels must be picked in order: the town and
 * village buttons refuse until their parent is set, a new region clears town and village, and a
 * new town clears the village. Save returns areaData and the three button labels with RESULT_OK.
 */
package com.welmeza.any.anyordergoods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.utils.CLog;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspAreaResult;
import com.welmeza.any.anyordergoods.tools.ChooseAreaClickEvent;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.PopeDialog;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;
import nongzi.hyzd.com.fxnz.base.AreaListData;

public class ChooseAreaActivity extends BaseActivity {
	private Button choose_region;
	private Button choose_town;
	private Button choose_village;
	private List<AreaListData> townListDatas;
	/**
	 * areaListDatas holds the region list from the raw resource; townListDatas holds the latest
	 * fetched list, whether towns or villages.
	 */
	private List<AreaListData> areaListDatas;
	/**
	 * Holds the most recently picked entry of any level, or the one passed in under "area". Save
	 * returns this value and refuses while it is null.
	 */
	private AreaListData areaData;
	// The chosen region, whose towns 选择镇(乡) lists, and the chosen town, whose villages 选择村 lists.
	private AreaListData regionData;
	private AreaListData townData;
	/**
	 * One dialog field is shared by every level. The click callbacks dismiss whatever it holds,
	 * and the handlers check it so a second list is not opened while one is showing.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_area);
		// Passing onClick to initHead routes the title bar's top_right save button to the same
		// listener as the three choose buttons.
		initHead(onClick);
		tv_head.setText("区域");
		top_save.setText("保存");
		choose_region = findViewById(R.id.choose_region);
		choose_town = findViewById(R.id.choose_town);
		choose_village = findViewById(R.id.choose_village);
		// Only the labels and areaData are restored from the intent. regionData and townData stay
		// null, so the town button refuses until a region is picked again in this session.
		areaData = (AreaListData) getIntent().getSerializableExtra("area");
		String region = getIntent().getStringExtra("region");
		String town = getIntent().getStringExtra("town");
		String village = getIntent().getStringExtra("village");
		if(!TextUtils.isEmpty(region)){
			choose_region.setText(region);
		}
		if(!TextUtils.isEmpty(town)){
			choose_town.setText(town);
		}
		if(!TextUtils.isEmpty(village)){
			choose_village.setText(village);
		}
		choose_region.setOnClickListener(onClick);
		choose_town.setOnClickListener(onClick);
		choose_village.setOnClickListener(onClick);
	}

	private void getArea(int starLevel, int size) {
		RequestParams params = new RequestParams();
		params.putParams("pageNo", 1);
		params.putParams("pageSize", 50);
		params.putParams("startLevel", starLevel);
		params.putParams("levelSize", size);
		requst(this, "http://api.example/any/rest/base/getAreaList", townHandler, RQGET, params, "");
	}
	// msg.what: 4 = response data, 2 = no network, 1 and 3 = network errors
	private Handler townHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RQST_NOR:
					RspAreaResult rspResult = JsonParseTools.fromJsonObject((String)msg.obj, RspAreaResult.class);
					if (rspResult!=null) {
						if (rspResult.getStatus().getStatus()==2000) {
							if(dialog==null||!dialog.isShowing()){
								townListDatas = rspResult.getData();
								dialog =  PopeDialog.createAlertCityDialog1(ChooseAreaActivity.this, townListDatas,new ChooseAreaClickEvent() {

									@Override
									public void click(String name, AreaListData areaData) {
										if(areaData!=null) {
											ChooseAreaActivity.this.areaData = areaData;
											townData = areaData;
											choose_town.setText(name);
											choose_village.setText("");
										}
										dialog.dismiss();
									}
								});
							}
						}
						CLog.i(tag, rspResult.toString());
					}
					break;
				case RQST_NET_NO_AVAI:
					Toast.makeText(ChooseAreaActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
					break;
				case RQST_NET_ERR:
					Toast.makeText(ChooseAreaActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					break;
				case RQST_PROG_ERR:
					Toast.makeText(ChooseAreaActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
	/**
	 * Follows the same flow as townHandler for villages. A pick updates only areaData and the
	 * village label, leaving townData as it is so the village list can be reopened for the same
	 * town.
	 */
	private Handler villageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RQST_NOR:
					RspAreaResult rspResult = JsonParseTools.fromJsonObject((String)msg.obj, RspAreaResult.class);
					if (rspResult!=null) {
						if (rspResult.getStatus().getStatus()==2000) {
							if(dialog==null||!dialog.isShowing()){
								townListDatas = rspResult.getData();
								dialog =  PopeDialog.createAlertCityDialog1(ChooseAreaActivity.this, townListDatas,new ChooseAreaClickEvent() {

									@Override
									public void click(String name, AreaListData areaData) {
										if(areaData!=null) {
											ChooseAreaActivity.this.areaData = areaData;
											choose_village.setText(name);
										}
										dialog.dismiss();

									}
								});
							}
						}
						CLog.i(tag, rspResult.toString());
					}
					break;
				case RQST_NET_NO_AVAI:
					Toast.makeText(ChooseAreaActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
					break;
				case RQST_NET_ERR:
					Toast.makeText(ChooseAreaActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					break;
				case RQST_PROG_ERR:
					Toast.makeText(ChooseAreaActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
	OnSingleClickListener onClick = new OnSingleClickListener() {
		@Override
		protected void onSingleClick(View view) {
			switch (view.getId()){
				case R.id.top_right:
					// areaData is null only when nothing was passed in and nothing has been picked
					// yet.
					if (areaData == null) {
						Toast.makeText(ChooseAreaActivity.this, "保存区域不能为空", Toast.LENGTH_LONG).show();
						return;
					}
					Intent intent = new Intent();
					intent.putExtra("area", areaData);
					intent.putExtra("region", choose_region.getText().toString());
					intent.putExtra("town", choose_town.getText().toString());
					intent.putExtra("village", choose_village.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
					break;
				case R.id.choose_region:
					// Regions are read from the bundled resource rather than the network. If the
					// read returns null, the button does nothing.
					String json = AINYTools.getFromRaw(ChooseAreaActivity.this, R.raw.area);
					if(json!=null) {
						RspAreaResult areaRspResult = JsonParseTools.fromJsonObject(json, RspAreaResult.class);
						areaListDatas = areaRspResult.getData();
						dialog = PopeDialog.createAlertCityDialog(ChooseAreaActivity.this, areaListDatas, new ChooseAreaClickEvent() {
							@Override
							public void click(String name, AreaListData areaData) {
								if (areaData != null) {
									ChooseAreaActivity.this.areaData = areaData;
									regionData = areaData;
									// Clearing townData forces a fresh town pick before villages
									// can be listed for the new region.
									townData = null;
									choose_region.setText(name);
									choose_town.setText("");
									choose_village.setText("");
								}
								dialog.dismiss();
							}
						});
					}
					break;
				case R.id.choose_town:
					if(regionData==null){
						Toast.makeText(ChooseAreaActivity.this, "请先选择地区",Toast.LENGTH_LONG).show();
						return;
					}
					RequestParams params = new RequestParams();
					params.putParams("pageNo", 1);
					// Only one page of up to 1000 entries is fetched, so towns beyond that would
					// not be listed; the village request below uses a limit of 200.
					params.putParams("pageSize", 1000);
					params.putParams("parentId", regionData.getId());
					params.putParams("parentName",regionData.getName());
					params.putParams("levelSize", 1);
					requst(ChooseAreaActivity.this, "http://api.example/any/rest/base/getAreaList", townHandler, RQGET1, params, "");
					break;
				case R.id.choose_village:
					if(townData==null){
						Toast.makeText(ChooseAreaActivity.this, "请先选择所在镇(乡)",Toast.LENGTH_LONG).show();
						return;
					}
					RequestParams params1 = new RequestParams();
					params1.putParams("pageNo", 1);
					params1.putParams("pageSize", 200);
					params1.putParams("parentId", townData.getId());
					params1.putParams("parentName",townData.getName());
					params1.putParams("levelSize", 1);
					requst(ChooseAreaActivity.this, "http://api.example/any/rest/base/getAreaList", villageHandler, RQGET1, params1, "");
					break;
			}
		}
	};
}
