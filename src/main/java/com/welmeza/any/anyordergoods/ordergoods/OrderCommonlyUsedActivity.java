/*
 * Shows two paged, pull-to-refresh lists on one screen: the user's commonly ordered goods, which
 * can be filtered by goods type, and a list of shops, with the two top radio buttons switching
 * between them. onCreate builds both lists and sends the first request for each. After that,
 * pulling down calls refresh or refresh2 and scrolling to the end calls loadMore or loadMore2, and
 * each of these posts a delayed request through AddItemToContainer or AddItemToContainer2. Replies
 * come back as messages to four handlers, one pair per list: a first-page handler that replaces
 * the list's data and a load-more handler that appends to it. The page counters, the total page
 * counts and the two shared RequestParams objects tie these steps together, and a page counter
 * advances only when a load-more reply succeeds.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.adapter.OrderGoodsListAdapter;
import com.welmeza.any.anyordergoods.adapter.OrderShopListAdapter;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.been.OrderShopListResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * Each list has its own Handler for delayed posts, its own reply handlers, adapter and page
 * counters. The goods side and the shop side share only the activity itself and rspError.
 */
public class OrderCommonlyUsedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Query parameters reused by every goods request. Keys written earlier (goodWeight, goodsType,
     * pageNo, pageSize) stay here until they are overwritten, so load-more pages keep the goods
     * type chosen last.
     */
    RequestParams params1 = new RequestParams();
    /**
     * Query parameters for the shop list. onCreate sends it empty, and it gains pageNo and
     * pageSize only in AddItemToContainer2.
     */
    RequestParams params2 = new RequestParams();
    /*第一个listview对象*/
    private ZrcListView order_commonly_used_listview1;
    /*第一个主界面*/
    private LinearLayout order_commonly_used_ll1;
    /*第二个listview对象*/
    private ZrcListView order_commonly_used_listview2;
    /*全部*/
    private RadioButton order_commonly_used_all;
    /*农药*/
    private RadioButton order_commonly_used_pesticides;
    /*种子*/
    private RadioButton order_commonly_used_seed;
    /*肥料*/
    private RadioButton order_commonly_used_fertilizer;
    /*兽药*/
    private RadioButton order_commonly_used_veterinary;
    /*饲料*/
    private RadioButton order_commonly_used_feed;
    /*其他*/
    private RadioButton order_commonly_used_other;
    /*上面的第一个RadioButton*/
    private RadioButton order_commonly_used_rb1;
    /*上面的第二个RadioButton*/
    private RadioButton order_commonly_used_rb2;
    /*上面的第一个RadioGroup*/
    private RadioGroup order_commonly_used_rg;
    /*第一个listview中商品列表的RadioGroup*/
    private RadioGroup order_all_rg;
    /*第一个列表的处理对象*/
    private Handler handler1;
    /*第二个列表的处理对象*/
    private Handler handler2;
    /*第一个列表的适配器*/
    private OrderGoodsListAdapter adapter1;
    private OrderShopListAdapter adapter2;
    /*第一个列表的页码*/
    private int pageNo = 1;
    /*第一个列表的总页数*/
    private int totalPage;
    /*第一个列表的每页显示条数*/
    private int pageSize = 10;
    /*第二个列表的页码*/
    private int pageNo2 = 1;
    /*第二个列表的总页数*/
    private int totalPage2;
    /*第二个列表的每页显示条数*/
    private int pageSize2 = 10;
    /*请求结果处理*/
    private Handler mHandler = new Handler() {
        // Handles first-page replies for the goods list, from onCreate and from refresh. The
        // no-argument Handler constructor binds to the looper of the thread that builds the
        // activity, so this code runs there and may touch views. The three failure codes only show
        // a toast, and RQST_PROG_ERR and RQST_NET_ERR show the same text.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    // A null parse result, or any status other than 2000, leaves the list and its
                    // footer as they were.
                    OrderGoodsResult orderGoodsResult = JsonParseTools.fromJsonObject((String) msg.obj, OrderGoodsResult.class);
                    if (orderGoodsResult != null) {
                        // The status number is turned into a string so that it can be matched
                        // against the string case label.
                        switch (orderGoodsResult.getStatus().getStatus() + "") {
                            case "2000":
                                // Puts back the load-more listener that the refresh listener
                                // cleared, so scrolling to the end works again after a successful
                                // refresh.
                                order_commonly_used_listview1.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
                                    @Override
                                    public void onStart() {
                                        loadMore();
                                    }
                                });
                                // totalPage is read only from non-empty first pages; an empty
                                // reply keeps the old count.
                                if (orderGoodsResult.getData() != null && orderGoodsResult.getData().size() > 0) {
                                    totalPage = orderGoodsResult.getPagger().getTotalPage();
                                    // adapter1 is created in initListView1 before any request is
                                    // sent; refreshData replaces the goods on show with this first
                                    // page.
                                    if (adapter1 == null) {
                                        adapter1 = new OrderGoodsListAdapter(OrderCommonlyUsedActivity.this, orderGoodsResult.getData());
                                        order_commonly_used_listview1.setAdapter(adapter1);
                                    } else {
                                        adapter1.refreshData(orderGoodsResult.getData());
                                    }

                                    // Example: with totalPage 3 and pageNo 1 the footer is
                                    // started, so a later scroll can fetch page 2; with totalPage
                                    // 1 it is stopped.
                                    if (orderGoodsResult.getPagger().getTotalPage() <= pageNo) {
                                        order_commonly_used_listview1.stopLoadMore();
                                    } else {
                                        order_commonly_used_listview1.startLoadMore();
                                    }
                                } else {
                                    //没有商品
                                    adapter1.refreshData(null);
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    };
    private Handler moreHandler = new Handler() {
        // Handles load-more replies for the goods list. Unlike mHandler, it leaves the load-more
        // listener and totalPage alone, and it appends rather than replaces.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    OrderGoodsResult orderGoodsResult = JsonParseTools.fromJsonObject((String) msg.obj, OrderGoodsResult.class);
                    if (orderGoodsResult != null) {
                        switch (orderGoodsResult.getStatus().getStatus() + "") {
                            case "2000":
                                // The counter advances only here, after a page arrives with status
                                // 2000. loadMore asked for pageNo + 1, so for example pageNo 1
                                // becomes 2 when page 2 arrives.
                                pageNo++;
                                if (adapter1 != null) {
                                    adapter1.addItemLast(orderGoodsResult.getData());
                                }
                                // pageNo has just been advanced to the page received, so this
                                // compares that page. totalPage is not updated from load-more
                                // responses.
                                if (orderGoodsResult.getPagger().getTotalPage() <= pageNo) {
                                    order_commonly_used_listview1.stopLoadMore();
                                } else {
                                    order_commonly_used_listview1.startLoadMore();
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /*请求结果处理*/
    private Handler mHandler2 = new Handler() {
        // Handles first-page replies for the shop list, in the way mHandler does for goods. Unlike
        // adapter1, adapter2 is not made in initListView2, so the first non-empty reply creates it
        // and attaches it to listview2.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    OrderShopListResult orderShopListResult = JsonParseTools.fromJsonObject((String) msg.obj, OrderShopListResult.class);
                    if (orderShopListResult != null) {
                        switch (orderShopListResult.getStatus().getStatus() + "") {
                            case "2000":
                                // Puts back the load-more listener that the refresh2 listener
                                // cleared.
                                order_commonly_used_listview2.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
                                    @Override
                                    public void onStart() {
                                        loadMore2();
                                    }
                                });
                                // If the very first shop reply is empty, listview2 has no adapter
                                // until a later non-empty reply, which is why clearing the list is
                                // guarded by a null check.
                                if (orderShopListResult.getData() != null && orderShopListResult.getData().size() > 0) {
                                    totalPage2 = orderShopListResult.getPagger().getTotalPage();
                                    if (adapter2 == null) {
                                        adapter2 = new OrderShopListAdapter(OrderCommonlyUsedActivity.this, orderShopListResult.getData());
                                        order_commonly_used_listview2.setAdapter(adapter2);
                                    } else {
                                        adapter2.refreshData(orderShopListResult.getData());
                                    }

                                    // The footer rule is the same as on the goods list, but uses
                                    // pageNo2.
                                    if (orderShopListResult.getPagger().getTotalPage() <= pageNo2) {
                                        order_commonly_used_listview2.stopLoadMore();
                                    } else {
                                        order_commonly_used_listview2.startLoadMore();
                                    }
                                } else if (adapter2 != null) {
                                    //没有店铺
                                    adapter2.refreshData(null);
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    };
    private Handler moreHandler2 = new Handler() {
        // Handles load-more replies for the shop list: it advances pageNo2, appends to adapter2
        // when one exists, and then starts or stops the footer.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderCommonlyUsedActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    OrderShopListResult orderShopListResult = JsonParseTools.fromJsonObject((String) msg.obj, OrderShopListResult.class);
                    if (orderShopListResult != null) {
                        switch (orderShopListResult.getStatus().getStatus() + "") {
                            case "2000":
                                // pageNo2 advances only on a successful reply, so after a failed
                                // load-more it still names the last page received.
                                pageNo2++;
                                if (adapter2 != null) {
                                    adapter2.addItemLast(orderShopListResult.getData());
                                }
                                // pageNo2 here is already the page that was just received,
                                // because it was advanced above.
                                if (orderShopListResult.getPagger().getTotalPage() <= pageNo2) {
                                    order_commonly_used_listview2.stopLoadMore();
                                } else {
                                    order_commonly_used_listview2.startLoadMore();
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commonly_used);
        // initListView1 and initListView2 use the list views that initView looks up, so initView
        // has to run before them.
        initView();
        initHead(null);
        tv_head.setText("常用");
        // The lists are set up before the requests below, so adapter1 and the listeners exist by
        // the time a reply is handled.
        initListView1();
        initListView2();

        // goodWeight stays in params1 for every later goods request. These first requests carry no
        // pageNo or pageSize; only AddItemToContainer and AddItemToContainer2 add those keys.
        params1.putParams("goodWeight", "1");
        // RQGET1 is a GET without the cache. A reply reaches mHandler and mHandler2 as RQST_NOR,
        // with the body in msg.obj.
        requst(this, "http://api.example/any/rest/order/ordGoodsListByOrderApp", mHandler, RQGET1, params1, "");
        // The first shop request is sent with an empty params2.
        requst(this, "http://api.example/any/rest/order/getOrgList", mHandler2, RQGET1, params2, "");
    }

    /**
     * Looks up every view this screen uses and sends clicks from the two tab buttons and the seven
     * type buttons to onClick. order_all_rg and order_commonly_used_rg are stored but get no
     * listener here.
     */
    private void initView() {
        order_commonly_used_rb1 = findViewById(R.id.order_commonly_used_rb1);
        order_commonly_used_rb2 = findViewById(R.id.order_commonly_used_rb2);
        order_commonly_used_rg = findViewById(R.id.order_commonly_used_rg);
        order_commonly_used_all = findViewById(R.id.order_commonly_used_all);
        order_commonly_used_pesticides = findViewById(R.id.order_commonly_used_pesticides);
        order_commonly_used_seed = findViewById(R.id.order_commonly_used_seed);
        order_commonly_used_fertilizer = findViewById(R.id.order_commonly_used_fertilizer);
        order_commonly_used_veterinary = findViewById(R.id.order_commonly_used_veterinary);
        order_commonly_used_feed = findViewById(R.id.order_commonly_used_feed);
        order_commonly_used_other = findViewById(R.id.order_commonly_used_other);
        order_all_rg = findViewById(R.id.order_all_rg);
        order_commonly_used_listview1 = findViewById(R.id.order_commonly_used_listview1);
        order_commonly_used_ll1 = findViewById(R.id.order_commonly_used_ll1);
        order_commonly_used_listview2 = findViewById(R.id.order_commonly_used_listview2);

        order_commonly_used_rb1.setOnClickListener(this);
        order_commonly_used_rb2.setOnClickListener(this);
        order_commonly_used_all.setOnClickListener(this);
        order_commonly_used_pesticides.setOnClickListener(this);
        order_commonly_used_seed.setOnClickListener(this);
        order_commonly_used_fertilizer.setOnClickListener(this);
        order_commonly_used_veterinary.setOnClickListener(this);
        order_commonly_used_feed.setOnClickListener(this);
        order_commonly_used_other.setOnClickListener(this);
    }

    /**
     * 第一个listview
     */
    private void initListView1() {
        //初始化Handler
        handler1 = new Handler();
        // Sets the pull-down header and load-more footer for the goods list. The same colour value
        // is used for the header text and both circles, and again on the shop list.
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff22ad38);
        header.setCircleColor(0xff22ad38);
        order_commonly_used_listview1.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff22ad38);
        order_commonly_used_listview1.setFootable(footer);
        // Starts with an empty adapter so the list has one attached before the first reply;
        // mHandler then fills it through refreshData.
        adapter1 = new OrderGoodsListAdapter(this, null);
        //初始化数据
        order_commonly_used_listview1.setAdapter(adapter1);
        order_commonly_used_listview1.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Turns off load-more while a refresh is running, so a scroll to the end cannot
                // ask for a next page against the old count. mHandler turns it back on after a
                // status 2000 reply.
                order_commonly_used_listview1.setOnLoadMoreStartListener(null);
                refresh();
            }
        });
        order_commonly_used_listview1.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                loadMore();
            }
        });
    }

    /*刷新第一个列表*/
    private void refresh() {
        // The request runs after 200 ms on handler1, which initListView1 created on the thread
        // that ran it.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo is reset before the request, so mHandler's footer check and the next
                // loadMore count from page 1.
                pageNo = 1;
                AddItemToContainer(pageNo, 1, pageSize);
            }
        }, 200);
    }

    /*第一个列表加载更多*/
    private void loadMore() {
        // The check runs after 500 ms. Before any reply totalPage is 0, so 0 > 1 is false and the
        // footer closes without a request.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo is advanced only when the page arrives (moreHandler), so a failed request
                // asks for the same page again. With totalPage 2 and pageNo 1, this requests page
                // 2, and once it has arrived the next call takes the else branch.
                if (totalPage > pageNo) {
                    AddItemToContainer(pageNo + 1, 2, pageSize);
                } else {
                    //关闭加载进度
                    order_commonly_used_listview1.setLoadMoreSuccess();
                    order_commonly_used_listview1.stopLoadMore();
                }
            }
        }, 500);
    }

    /*请求商品列表，mType 1为刷新，2为加载更多*/
    private void AddItemToContainer(int pageNo, int mType, int pageSize) {
        // The pageNo and pageSize arguments shadow the fields, so the pageNo + 1 passed by
        // loadMore reaches the request without changing the field. Type 1 sends the reply to
        // mHandler, which replaces the list; type 2 sends it to moreHandler, which appends; any
        // other value sends nothing.
        if (mType == 1) {
            params1.putParams("pageNo", pageNo + "");
            params1.putParams("pageSize", pageSize + "");
            requst(this, "http://api.example/any/rest/order/ordGoodsListByOrderApp", mHandler, RQGET1, params1, "");
            // The header is marked successful as soon as the request is handed to requst, not when
            // the reply arrives.
            order_commonly_used_listview1.setRefreshSuccess("加载成功");
        } else if (mType == 2) {
            params1.putParams("pageNo", pageNo + "");
            params1.putParams("pageSize", pageSize + "");
            requst(this, "http://api.example/any/rest/order/ordGoodsListByOrderApp", moreHandler, RQGET1, params1, "");
        }
    }

    @Override
    public void onClick(View v) {
        // The two tab buttons only swap which panel is visible and send no request. Each type
        // button writes its code into params1 and refreshes from page 1, so later pages use the
        // same type.
        switch (v.getId()) {
            case R.id.order_commonly_used_rb1:
                order_commonly_used_ll1.setVisibility(View.VISIBLE);
                order_commonly_used_listview2.setVisibility(View.GONE);
                break;
            case R.id.order_commonly_used_rb2:
                order_commonly_used_ll1.setVisibility(View.GONE);
                order_commonly_used_listview2.setVisibility(View.VISIBLE);
                break;
            case R.id.order_commonly_used_all:
                // The All button replaces the stored type code with an empty value rather than
                // removing the key.
                params1.putParams("goodsType", "");
                refresh();
                break;
            case R.id.order_commonly_used_pesticides:
                params1.putParams("goodsType", "01");
                refresh();
                break;
            case R.id.order_commonly_used_seed:
                params1.putParams("goodsType", "03");
                refresh();
                break;
            case R.id.order_commonly_used_fertilizer:
                params1.putParams("goodsType", "04");
                refresh();
                break;
            case R.id.order_commonly_used_veterinary:
                params1.putParams("goodsType", "02");
                refresh();
                break;
            case R.id.order_commonly_used_feed:
                params1.putParams("goodsType", "05");
                refresh();
                break;
            case R.id.order_commonly_used_other:
                params1.putParams("goodsType", "00");
                refresh();
                break;

        }
    }

    /**
     * 第二个listview
     */
    private void initListView2() {
        //初始化Handler
        handler2 = new Handler();
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff22ad38);
        header.setCircleColor(0xff22ad38);
        order_commonly_used_listview2.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff22ad38);
        order_commonly_used_listview2.setFootable(footer);
        // Inflates a header view with no parent and adds it to the shop list; its button opens
        // OrderShopListActivity.
        View view = LayoutInflater.from(this).inflate(R.layout.order_commonly_used_head, null);
        Button order_commonly_used_head_bt = view.findViewById(R.id.order_commonly_used_head_bt);
        order_commonly_used_listview2.addHeaderView(view);
        order_commonly_used_head_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderCommonlyUsedActivity.this, OrderShopListActivity.class);
                startActivity(intent);
            }
        });
        // Does the same as the goods list's refresh listener: load-more stays off until mHandler2
        // gets a status 2000 reply.
        order_commonly_used_listview2.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                order_commonly_used_listview2.setOnLoadMoreStartListener(null);
                refresh2();
            }
        });
        order_commonly_used_listview2.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                loadMore2();
            }
        });
    }

    /*刷新第二个列表*/
    private void refresh2() {
        // Works like refresh, but for the shop list on handler2, resetting pageNo2 before the
        // request.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo2 = 1;
                AddItemToContainer2(pageNo2, 1, pageSize2);
            }
        }, 200);
    }

    /*第二个列表加载更多*/
    private void loadMore2() {
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This mirrors loadMore: pageNo2 is advanced when the page arrives (moreHandler2),
                // and with no pages left the footer is closed instead.
                if (totalPage2 > pageNo2) {
                    AddItemToContainer2(pageNo2 + 1, 2, pageSize2);
                } else {
                    //关闭加载进度
                    order_commonly_used_listview2.setLoadMoreSuccess();
                    order_commonly_used_listview2.stopLoadMore();
                }
            }
        }, 500);
    }

    /*请求店铺列表，mType2 1为刷新，2为加载更多*/
    private void AddItemToContainer2(int pageNo2, int mType2, int pageSize2) {
        // Routes requests like AddItemToContainer: type 1 goes to mHandler2, type 2 to
        // moreHandler2, and any other value sends nothing. The arguments shadow the fields of the
        // same names.
        if (mType2 == 1) {
            params2.putParams("pageNo", pageNo2 + "");
            params2.putParams("pageSize", pageSize2 + "");
            requst(this, "http://api.example/any/rest/order/getOrgList", mHandler2, RQGET1, params2, "");
            // As for the goods list, the header is marked successful when the request is sent, not
            // when the reply arrives.
            order_commonly_used_listview2.setRefreshSuccess("加载成功");
        } else if (mType2 == 2) {
            params2.putParams("pageNo", pageNo2 + "");
            params2.putParams("pageSize", pageSize2 + "");
            requst(this, "http://api.example/any/rest/order/getOrgList", moreHandler2, RQGET1, params2, "");
        }
    }

    /**
     * A failed request reaches only here, not the handlers. The footers stop loading, and the next
     * scroll to the end asks again for the page not yet received (or closes a list that has none).
     */
    @Override
    public void rspError(String dialogContent) {
        super.rspError(dialogContent);
        // Both footers are restarted whichever list's request failed. Each list's next load-more
        // then goes through loadMore or loadMore2 and its own page check.
        order_commonly_used_listview1.startLoadMore();
        order_commonly_used_listview2.startLoadMore();
    }
}
