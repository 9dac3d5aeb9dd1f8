/*
 * Form screen for ordering a telecom package. onCreate wires the submit button and asks the server
 * which telecom businesses are open, and requestResult handles both replies by matching the
 * request URL. The open-state reply is stored, and initData turns each business into a
 * SetMealFragment tab. A package picked in any tab comes back through ChooseSetMeal into
 * mTelecomDicId. Submitting sends the form fields, the chosen package and the shop business id,
 * and a successful reply shows a dialog whose button restarts the activity with an empty form.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspMakeMoneyOpenState;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.myview.ViewPagerForScrollView;
import com.welmeza.any.anyordergoods.newbusiness.fragment.BaseFragmentPagerAdapter;
import com.welmeza.any.anyordergoods.newbusiness.fragment.SetMealFragment;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.CommonDialog2;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.ArrayList;
import java.util.List;

public class TeleservicesActivity extends BaseActivity {

    private EditText input_name;
    private EditText input_address;
    private EditText input_phone;
    private EditText input_idnumber;
    private Button submit;
    private ViewPagerForScrollView viewPager;
    private TabLayout tabs;
    private static final int REQUEST_CODE_CLIENT = 3;
    private CommonDialog2 commonDialog;
    private List<Fragment> mFragments;
    private List<String> titlePager;
    /**
     * Holds the chosen package id. It is written only by chooseSetMeal, so it stays null until the
     * user picks a package in one of the tabs.
     */
    private String mTelecomDicId;
    private ChooseSetMeal chooseSetMeal;
    /**
     * Sent as the "type" field on submit and never changed here. Inside requestResult, a parameter
     * with the same name hides this field.
     */
    private int type = 0;
    /**
     * Server open state. It stays null until the open-state reply arrives with status 2000.
     */
    private RspMakeMoneyOpenState.MakeMoneyOPenState makeMoneyOPenState;


    /**
     * Handed to each SetMealFragment so that a package picked in any tab reports its id back to
     * the activity.
     */
    public interface ChooseSetMeal {
        void chooseSetMeel(String telecomDicId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teleservices);
        initHead(null);
        tv_head.setText("办套餐");
        input_name = findViewById(R.id.input_name);
        input_address = findViewById(R.id.input_address);
        input_phone = findViewById(R.id.input_phone);
        input_idnumber = findViewById(R.id.input_idnumber);
        submit = findViewById(R.id.submit);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        submit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Name, phone and a chosen package are required. Address and ID number may be sent
                // empty.
                if (TextUtils.isEmpty(input_name.getText().toString())) {
                    show2Dialog("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(input_phone.getText().toString())) {
                    show2Dialog("手机号不能为空");
                    return;
                }
                // This check also guards the shopBusId read below. The callback that sets
                // mTelecomDicId reaches the page only through fragments that initData creates when
                // makeMoneyOPenState is non-null.
                if (TextUtils.isEmpty(mTelecomDicId)) {
                    show2Dialog("请先选择套餐");
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("name", input_name.getText().toString());
                params.put("address", input_address.getText().toString());
                params.put("tel", input_phone.getText().toString());
                params.put("identityNumber", input_idnumber.getText().toString());
                params.put("telecomDicId", mTelecomDicId);
                params.put("type", type);
                params.put("shopBusId", makeMoneyOPenState.getShopBusId());

                // The reply comes back through requestResult under this same URL string.
                requst(TeleservicesActivity.this, "http://api.example/any/rest/submitTelecom", RQPOST, params);
            }
        });

        // Sent once per creation. The package tabs appear only after this reply, so the form can
        // be filled before any package list exists.
        RequestParams requestParams = new RequestParams();
        requestParams.putParams("businessName", "telecom");
        requst(this, "http://api.example/any/rest/getMakeMoneyOpenState", RQGET1, requestParams);


    }

    /**
     * Fills the pager from the open state: one fragment and one tab title per business, in list
     * order, all sharing the area set id and the callback. A null state or a null business list
     * leaves the pager without an adapter.
     */
    private void initData() {
        chooseSetMeal = new ChooseSetMeal() {
            @Override
            public void chooseSetMeel(String telecomDicId) {
                mTelecomDicId = telecomDicId;
            }
        };
        if (makeMoneyOPenState != null) {
            if (makeMoneyOPenState.getBusiness() != null) {
                mFragments = new ArrayList<>();
                titlePager = new ArrayList<>();
                // For example, two businesses named A and B give two tabs, "A" and "B", whose
                // fragments both report picks into mTelecomDicId.
                for (RspMakeMoneyOpenState.Business business : makeMoneyOPenState.getBusiness()) {
                    mFragments.add(new SetMealFragment(business, makeMoneyOPenState.getAreaSetId(), chooseSetMeal));
                    titlePager.add(business.getBusinessName());
                }
                BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titlePager);
                viewPager.setAdapter(baseFragmentPagerAdapter);
                tabs.setupWithViewPager(viewPager);
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void requestResult(String url, String data, boolean isMore, int type) {
        super.requestResult(url, data, isMore, type);
        if (url.equals("http://api.example/any/rest/submitTelecom")) {
            RspResult rspResult = JsonParseTools.fromJsonObject(data, RspResult.class);
            if (rspResult != null ) {
                if (rspResult.getStatus().getStatus() == 2000) {
                    // A data value of "1" shows the saved-customer message. Any other or empty
                    // data shows a blank message, and every success path ends with the same
                    // restart.
                    if (!TextUtils.isEmpty(rspResult.getData())) {
                        if (rspResult.getData().equals("1")) {
                            showDialog("客户信息已保存到客户管理列表！", new ClickEvent() {
                                @Override
                                public void click() {
                                    // finish followed by startActivity(getIntent()) replaces this
                                    // screen with a new instance, which clears the inputs and the
                                    // chosen package.
                                    finish();
                                    startActivity(getIntent());
                                }
                            });

                        } else {
                            showDialog("", new ClickEvent() {
                                @Override
                                public void click() {

                                    finish();
                                    startActivity(getIntent());
                                }
                            });
                        }

                    } else {
                        showDialog("", new ClickEvent() {
                            @Override
                            public void click() {

                                finish();
                                startActivity(getIntent());
                            }
                        });
                    }


                } else {
                    // On submit failure, the server's own status message is shown and the form is
                    // kept.
                    show2Dialog(rspResult.getStatus().getMessage());
                }
            }
        } else if (url.equals("http://api.example/any/rest/getMakeMoneyOpenState")) {
            RspMakeMoneyOpenState rspMakeMoneyOpenState = JsonParseTools.fromJsonObject(data, RspMakeMoneyOpenState.class);
            // A failed or unparsable open-state reply is ignored, which leaves the tabs empty and
            // the submit check on the package failing.
            if (rspMakeMoneyOpenState != null) {
                if (rspMakeMoneyOpenState.getStatus().getStatus() == 2000) {
                    makeMoneyOPenState = rspMakeMoneyOpenState.getData();
                    initData();
                }
            }
        }


    }

    /**
     * Keeps at most one dialog: a previous one that is still showing is dismissed before the field
     * is replaced.
     */
    private void showDialog(String message, ClickEvent clickEvent) {
        if (commonDialog != null) {
            if (commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
        }
        commonDialog = new CommonDialog2(TeleservicesActivity.this);
        TextView common_dialog_content = commonDialog.findViewById(R.id.common_dialog_content);
        Button common_dialog_submit = commonDialog.findViewById(R.id.common_dialog_submit);
        common_dialog_content.setText(message);

        // The callback runs before cancel, so in the success paths the restart is issued while the
        // dialog is still up.
        common_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEvent != null) {
                    clickEvent.click();
                }
                commonDialog.cancel();
            }
        });
        commonDialog.show();
    }
}
