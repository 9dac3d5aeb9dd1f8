/*
 * Builds the home screen: two tappable icon menus, a two-column grid of order goods and an image
 * banner. Views are bound in onCreateView, and everything that fills them waits for
 * onActivityCreated through initData. initData sets up both menus and calls initOrder, which sends
 * a GET request for the first four goods; mHandler handles the reply. initData then shows the
 * local default banner. The scan menu entry starts a capture screen for a result, and
 * onActivityResult passes the decoded text on to the traceability screen.
 */
package com.welmeza.any.anyordergoods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.utils.CLog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.welmeza.any.anyordergoods.BaseFragment;
import com.welmeza.any.anyordergoods.MainActivity2;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.activity.AgricultureProductsReleaseActivity;
import com.welmeza.any.anyordergoods.activity.LoanActivity;
import com.welmeza.any.anyordergoods.activity.TeleservicesActivity;
import com.welmeza.any.anyordergoods.adapter.GoodsRecyclerViewAdapter2;
import com.welmeza.any.anyordergoods.been.AdvertisementData;
import com.welmeza.any.anyordergoods.been.AdvertistingUrlBean;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.capture.CaptureActivity;
import com.welmeza.any.anyordergoods.convenience.ElectricityRechargeActivity;
import com.welmeza.any.anyordergoods.convenience.PhoneRechargeActivity;
import com.welmeza.any.anyordergoods.find_manufacturer.FindManufacturerActivity;
import com.welmeza.any.anyordergoods.fragment.adapter.HomeMenuAdapter;
import com.welmeza.any.anyordergoods.fragment.moudle.MenuData;
import com.welmeza.any.anyordergoods.ordergoods.OrderGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.ordergoods.OrderShopActivity;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.trace.TraceabilityInfoActivity;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {


    /**
     * Banner carousel at the top. getOldAdvertiseList and initBanner both reconfigure and restart
     * it, so whichever of them runs last decides its images.
     */
    private Banner home_adv;
    private RecyclerView menu_recycler;
    /**
     * Adapter for the first menu. Its click listener picks the screen to open by item position,
     * not by the item's text.
     */
    private HomeMenuAdapter homeMenuAdapter;
    /**
     * Adapter for the life-service menu. Its click listener also picks the screen by position.
     */
    private HomeMenuAdapter homeMenuAdapter2;
    private RecyclerView convenience_menu_recycler;
    private RecyclerView order_goods_recycler;
    /**
     * Created empty in initOrder. mHandler later refills it in place when the goods reply arrives.
     */
    private GoodsRecyclerViewAdapter2 goodsRecyclerViewAdapter2;
    /**
     * Last parsed advertisement reply. advertisingUrl reads it by entry index and image index when
     * a banner image is tapped, so it must match the images currently shown.
     */
    private AdvertisementData advertisementData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the view fields. initData relies on them being non-null, which is why it runs
        // later, in onActivityCreated.
        initView(view);
        return view;
    }

    private void initView(View view) {
        menu_recycler = view.findViewById(R.id.menu_recycler);
        convenience_menu_recycler = view.findViewById(R.id.convenience_menu_recycler);
        order_goods_recycler = view.findViewById(R.id.order_goods_recycler);
        home_adv = view.findViewById(R.id.home_adv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because it uses the views bound in onCreateView and
        // needs getActivity() for layout managers and intents.
        initData();
    }

    private void initData() {
        // Must be filled before refreshData runs at the end of this method, because
        // getOldAdvertiseList hands this list to the banner.
        defaultImg = new ArrayList<>();
        defaultImg.add(R.mipmap.miaosha_img);

        // Entry order is tied to the switch below: position 0 starts SharingShopActivity2, 1
        // FindManufacturerActivity, 2 the scanner, 3 AgricultureProductsReleaseActivity.
        List<MenuData> data = new ArrayList<>();
        data.add(new MenuData("分享", R.mipmap.fenxiang_icon));
        data.add(new MenuData("赚钱找厂家", R.mipmap.order_icon));
        data.add(new MenuData("溯源扫码", R.mipmap.suyuan_icon));
        data.add(new MenuData("农产品", R.mipmap.nongchanpin_icon));

        GridLayoutManager gridLayoutManager01 = new GridLayoutManager(getActivity(), 4);
        menu_recycler.setLayoutManager(gridLayoutManager01);
        homeMenuAdapter = new HomeMenuAdapter(R.layout.item_menu, data);
        menu_recycler.setAdapter(homeMenuAdapter);

        //菜单点击
        homeMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside 0–3 does nothing. Reordering the data list without changing
                // these cases would open the wrong screen.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), SharingShopActivity2.class);
                        getActivity().startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), FindManufacturerActivity.class);
                        getActivity().startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), CaptureActivity.class);
                        // Started through the fragment rather than the activity, so the result
                        // tagged REQUEST_CODE_SCAN1 comes back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent3, REQUEST_CODE_SCAN1);
                        break;
                    case 3:
                        Intent intent4 = new Intent(getActivity(), AgricultureProductsReleaseActivity.class);
                        startActivity(intent4);
                        break;
                }
            }
        });


        // Same position contract as the first menu: 0 opens LoanActivity, 1 TeleservicesActivity,
        // 2 PhoneRechargeActivity, 3 ElectricityRechargeActivity.
        List<MenuData> data2 = new ArrayList<>();
        data2.add(new MenuData("贷款", R.mipmap.daikuan_icon));
        data2.add(new MenuData("办套餐", R.mipmap.bantaocan_icon));
        data2.add(new MenuData("手机充值", R.mipmap.chongzhi_icon2));
        data2.add(new MenuData("电费充值", R.mipmap.dianfei_icon));

        // Five columns for four entries, so they fill one row and leave one empty cell.
        GridLayoutManager gridLayoutManager02 = new GridLayoutManager(getActivity(), 5);
        convenience_menu_recycler.setLayoutManager(gridLayoutManager02);
        homeMenuAdapter2 = new HomeMenuAdapter(R.layout.item_menu, data2);
        convenience_menu_recycler.setAdapter(homeMenuAdapter2);
        //生活服务点击菜单
        homeMenuAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), LoanActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), TeleservicesActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), PhoneRechargeActivity.class);
                        startActivity(intent3);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), ElectricityRechargeActivity.class));
                        break;
                }
            }
        });


        // initOrder goes first so the goods adapter exists before any reply can reach mHandler.
        // refreshData then puts up the default banner.
        initOrder();
        refreshData();
    }


    //刷新广告轮播
    private void refreshData() {
        // Shows the bundled default banner image and sets its click action.
        getOldAdvertiseList();
    }



    //订单商品的初始化
    private void initOrder() {
        // Created without items; the list is filled when mHandler handles case 4.
        goodsRecyclerViewAdapter2 = new GoodsRecyclerViewAdapter2(getActivity(), null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        order_goods_recycler.setLayoutManager(gridLayoutManager);
        order_goods_recycler.setAdapter(goodsRecyclerViewAdapter2);

        //订单商品列表点击
        goodsRecyclerViewAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, so the position refers to the
                // list last written by mHandler.
                OrderGoodsResult.DataBean item = goodsRecyclerViewAdapter2.getItem(position);
                Intent intent = new Intent(getActivity(), OrderGoodsDetailsActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                startActivity(intent);

            }
        });
        // Asks for page 1 with four items, which fill two rows of the two-column grid. The values
        // are sent as strings.
        RequestParams requestParams = new RequestParams();
        requestParams.putParams("pageNo", "1");
        requestParams.putParams("pageSize", "4");
        // The outcome comes back as messages to mHandler, whose what codes decide whether a toast
        // or the goods list is shown.
        requst(getActivity(), "http://api.example/any/rest/order/ordGoodsListByOrderApp", mHandler, RequestWrap.RQGET, requestParams, "");
    }


    /**
     * Request code that marks the scanner launch, so onActivityResult can tell its result from
     * others.
     */
    private static final int REQUEST_CODE_SCAN1 = 1;
    /**
     * Extra key under which the scanner result carries the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the scan request code and non-null data is forwarded. A cancelled
        // scan or missing data opens nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN1) {
                if (data != null) {
                    // content is null when the extra is absent; it is passed on unchanged.
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    Intent intent = new Intent(getActivity(), TraceabilityInfoActivity.class);
                    intent.putExtra("scanContent", content);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Local drawable ids that getOldAdvertiseList uses as banner images. initData sets it to a
     * single image.
     */
    private List<Integer> defaultImg;



    /**
     * Handles the goods request outcome. what 1 and 3 show the network error text, 2 shows the
     * no-network text, and 4 carries the reply body as a String in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the fragment is no longer attached, because getString and
            // getActivity need an attached activity.
            if (!isAdded()) return;
            switch (msg.what) {
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getActivity(), getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    String ordergoodsString = (String) msg.obj;
                    OrderGoodsResult orderGoodsResult = JsonParseTools.fromJsonObject(ordergoodsString, OrderGoodsResult.class);
                    // Only status 2000 inside the reply's status object counts as success. Any
                    // other reply, or one that fails to parse, leaves the list as it is.
                    if (orderGoodsResult != null && orderGoodsResult.getStatus().getStatus() == 2000) {
                        if (orderGoodsResult.getData() != null && orderGoodsResult.getData().size() > 0) {
                            // The adapter normally exists from initOrder. This branch builds and
                            // attaches a new one with the reply's data only if it does not.
                            if (goodsRecyclerViewAdapter2 == null) {
                                goodsRecyclerViewAdapter2 = new GoodsRecyclerViewAdapter2(getActivity(), orderGoodsResult.getData());
                                order_goods_recycler.setAdapter(goodsRecyclerViewAdapter2);
                            } else {
                                // Replaces rather than appends: old items are cleared and then the
                                // new page is added, so a repeated reply does not duplicate
                                // entries.
                                goodsRecyclerViewAdapter2.getData().clear();
                                goodsRecyclerViewAdapter2.addData(orderGoodsResult.getData());
                            }
                        } else {
                            goodsRecyclerViewAdapter2.getData().clear();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Handles an advertisement reply. what 1–3 show a toast and fall back to the default banner.
     * what 4 keeps the parsed reply in advertisementData and builds the carousel from its entries.
     */
    private Handler getAdvertiseInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    getOldAdvertiseList();
                    break;
                case 2:
                    Toast.makeText(getActivity(), getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    getOldAdvertiseList();
                    break;
                case 3:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    getOldAdvertiseList();
                    break;
                case 4:
                    String result = (String) msg.obj;
                    advertisementData = JsonParseTools.fromJsonObject(result, AdvertisementData.class);
                    if (advertisementData != null) {
                        if (advertisementData.getStatus().getStatus() == 2000) {
                            List<String> imgeList = new ArrayList<>();
                            if (advertisementData.getData() != null) {
                                for (int i = 0; i < advertisementData.getData().size(); i++) {
                                    if (advertisementData.getData().get(i) != null) {
                                        if (advertisementData.getData().get(i).getBillcode() != null) {
                                            // Only entries with this billcode supply carousel
                                            // images. An entry with any other billcode, a null
                                            // billcode or a null entry falls back to the default
                                            // banner.
                                            if (advertisementData.getData().get(i).getBillcode().equals("ANY-AD-022")) {
                                                if (advertisementData.getData().get(i).getAdvertistingGroupInfo() != null && advertisementData.getData().get(i).getAdvertistingGroupInfo().size() > 0) {
                                                    for (int j = 0; j < advertisementData.getData().get(i).getAdvertistingGroupInfo().size(); j++) {
                                                        // Null or empty file names are skipped. If every
                                                        // name in a group is empty, the list stays empty and
                                                        // the default banner is shown instead.
                                                        if (!TextUtils.isEmpty(advertisementData.getData().get(i).getAdvertistingGroupInfo().get(j).getFilesName())) {
                                                            imgeList.add(advertisementData.getData().get(i).getAdvertistingGroupInfo().get(j).getFilesName());
                                                        }
                                                    }
                                                    if (imgeList.size() > 0) {
                                                        //广告轮播
                                                        initBanner(imgeList);
                                                        // Copies the entry index into a final local so the
                                                        // listener can pass it, together with the tapped
                                                        // position, to advertisingUrl.
                                                        final int k = i;
                                                        home_adv.setOnBannerListener(new OnBannerListener() {
                                                            @Override
                                                            public void OnBannerClick(int position) {
                                                                advertisingUrl(k, position);

                                                            }
                                                        });
                                                    } else {
                                                        getOldAdvertiseList();
                                                    }
                                                } else {
                                                    getOldAdvertiseList();
                                                }
                                            } else {
                                                getOldAdvertiseList();
                                            }
                                        } else {
                                            getOldAdvertiseList();
                                        }
                                    } else {
                                        getOldAdvertiseList();
                                    }
                                }
                            } else {
                                getOldAdvertiseList();
                            }
                        } else {
                            getOldAdvertiseList();
                        }
                        CLog.i("reslt", advertisementData.toString());
                    } else {
                        getOldAdvertiseList();
                    }
                    break;
            }
        }
    };


    //显示旧版本本地广告
    private void getOldAdvertiseList() {

        // Restarts the banner with the local images, switching every 2000 ms. Tapping any image
        // casts the host to MainActivity2 and asks it for fragment 1, so this fragment must be
        // hosted by MainActivity2.
        home_adv.setImages(defaultImg)
                .setDelayTime(2000)
                .setBannerStyle(1)
                .setImageLoader(new GlideImage())
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ((MainActivity2) getActivity()).changeFragment(1);
                    }
                })
                .start();
    }


    /**
     * Banner image loader that passes whatever path the banner supplies, a drawable id or a URL
     * string, to Glide.
     */
    public class GlideImage extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Loads through the fragment's activity rather than the given context, so Glide ties
            // the request to that activity's lifecycle.
            Glide.with(getActivity())
                    .load(path)
                    .into(imageView);
        }
    }


    /**
     * Same timing, style and loader as the default banner, but it shows remote file names and sets
     * no click listener; the caller attaches one afterwards.
     */
    private void initBanner(List<String> imageList) {
        home_adv.setImages(imageList)
                .setDelayTime(2000)
                .setBannerStyle(1)
                .setImageLoader(new GlideImage())
                .setIndicatorGravity(6)
                .start();
    }

    /**
     * j is the advertisement entry index and k the image index within that entry's group, both
     * read from advertisementData.
     */
    private void advertisingUrl(int j, int k) {
        String url = advertisementData.getData().get(j).getAdvertistingGroupInfo().get(k).getUrl();
        // An empty url means the image has no target, and the tap does nothing.
        if (!url.equals("")) {
            // The url field holds JSON text. Pairs of backslashes and the square brackets are
            // stripped so that a one-element array parses as a single object.
            AdvertistingUrlBean advertistingUrlBean = JsonParseTools.fromJsonObject(url.replace("\\\\", "").replace("[", "").replace("]", ""), AdvertistingUrlBean.class);
            // Type "0" opens a shop with its id, user type and name, and "1" opens a goods detail
            // screen. Any other type does nothing.
            if (advertistingUrlBean.getType().equals("0")) {
                //点击进入商户
                Intent intent = new Intent(getActivity(), OrderShopActivity.class);
                intent.putExtra("busEntId", advertistingUrlBean.getId());
                // The trailing + "" turns the user type into a String extra.
                intent.putExtra("userType", advertistingUrlBean.getUserType() + "");
                intent.putExtra("orgName", advertistingUrlBean.getBusEntName());
                startActivity(intent);
            } else if (advertistingUrlBean.getType().equals("1")) {
                //进入商品
                Intent intent = new Intent(getActivity(), OrderGoodsDetailsActivity.class);
                intent.putExtra("goodsId", advertistingUrlBean.getId());
                startActivity(intent);
            }
        }
    }

}
