/*
 * Completes registration: it takes the phone and password passed in the intent, collects a
 * business name, an area and a street address, and posts the account to the registration endpoint.
 * onCreate loads the area tree from a bundled raw JSON file and hooks the picker callback that
 * builds the address label and areaCode. It also requests a terminal group id, which
 * getTerminalHandler stores for later. submit needs a name, an area and a street detail, then
 * posts everything to registerHandler. On code 200 that handler saves the phone, opens
 * LoginActivity, sets RESULT_OK so RegisterActivity finishes, and finishes itself.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspAreaResult;
import com.welmeza.any.anyordergoods.been.RspRegisterResult;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.been.RspSsoGetTerminalGroup;
import com.welmeza.any.anyordergoods.myview.AreaPickerView;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;
import nongzi.hyzd.com.fxnz.base.AreaListData;

public class RegisterBasicInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText register2_busname, register2_detailsaddress;
    private TextView register2_address;
    private Button register2_getverificationcode, register2_complete;
    private AreaPickerView areaPickerView;
    /**
     * A nested tree (top level, then getChildrens, then getChildrens again). The picker's selected
     * indices index directly into it.
     */
    private List<AreaListData> addressBeans;
    /**
     * The last picker selection, null until the first pick. It is passed back through setSelect so
     * the picker reopens on the previous choice.
     */
    private int[] selectedIndexes;
    /**
     * Set only by the picker callback, from the deepest selected level; submit refuses to proceed
     * while it is empty.
     */
    private String areaCode;
    /**
     * Filled in asynchronously by getTerminalHandler. It stays null if that request fails, returns
     * a non-200 code or has no data, and submit neither waits for it nor checks it.
     */
    private String terminalGroupId;
    private TextView registration_greement;
    private String phone;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_basic_info);
        initHead(null);
        initView();
        tv_head.setText("完善基本信息");

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        // Both values come from RegisterActivity's intent extras and are sent unchanged in submit.
        password = intent.getStringExtra("password");

        // If the raw file yields null, addressBeans stays null and the picker is built with null
        // data.
        String json = AINYTools.getFromRaw(this, R.raw.area);
        if (json != null) {
            RspAreaResult result = JsonParseTools.fromJsonObject(json, RspAreaResult.class);
            addressBeans = result.getData();
        }
        areaPickerView = new AreaPickerView(this, R.style.DialogTheme, addressBeans, "所在地区");
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... selected) {
                // The raw indices are kept before the label is built, so reopening the picker
                // restores this selection.
                selectedIndexes = selected;
                // Three indices mean province, city and district; any other length uses only the
                // first two. For example, {0, 1, 2} reads addressBeans[0], its child 1, and that
                // child's child 2.
                if (selected.length == 3) {
                    // When the middle level is named 直辖区 or 直辖县, the label skips it and joins only
                    // the first and third names; otherwise all three names are joined with no
                    // separator.
                    if (addressBeans.get(selected[0]).getChildrens().get(selected[1]).getName().equals("直辖区") || addressBeans.get(selected[0]).getChildrens().get(selected[1]).getName().equals("直辖县")) {
                        register2_address.setText(addressBeans.get(selected[0]).getName()
                                + addressBeans.get(selected[0]).getChildrens().get(selected[1]).getChildrens().get(selected[2]).getName());
                    } else {
                        register2_address.setText(addressBeans.get(selected[0]).getName()
                                + addressBeans.get(selected[0]).getChildrens().get(selected[1]).getName()
                                + addressBeans.get(selected[0]).getChildrens().get(selected[1]).getChildrens().get(selected[2]).getName());
                    }
                    // With three levels the area code comes from the third-level entry.
                    areaCode = addressBeans.get(selected[0]).getChildrens().get(selected[1]).getChildrens().get(selected[2]).getAreaCode();
                } else {
                    register2_address.setText(addressBeans.get(selected[0]).getName()
                            + addressBeans.get(selected[0]).getChildrens().get(selected[1]).getName());
                    // With two levels the area code comes from the second-level entry.
                    areaCode = addressBeans.get(selected[0]).getChildrens().get(selected[1]).getAreaCode();
                }
            }
        });
        // Sent from onCreate, so the reply may still be pending when the user submits; terminalId
        // 15 is sent again with the registration.
        RequestParams params = new RequestParams();
        params.putParams("terminalId", 15);
        requst(this, "http://sso.example:8059/sso-server/terminal/getTerminalGroupToRegister", getTerminalHandler, RQGET1, params, "");
    }

    private void initView() {
        register2_busname = findViewById(R.id.register2_busname);
        register2_address = findViewById(R.id.register2_address);
        register2_getverificationcode = findViewById(R.id.register2_getverificationcode);
        register2_detailsaddress = findViewById(R.id.register2_detailsaddress);
        register2_complete = findViewById(R.id.register2_complete);
        register2_getverificationcode.setOnClickListener(this);
        register2_complete.setOnClickListener(this);
        registration_greement = findViewById(R.id.registration_greement);
        // The method reference calls the same onClick as the other two listeners.
        registration_greement.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On this screen the button with id register2_getverificationcode opens the area
            // picker, preselected with the last choice.
            case R.id.register2_getverificationcode://选择地址
                areaPickerView.setSelect(selectedIndexes);
                areaPickerView.show();
                break;
            case R.id.register2_complete://完成
                submit();
                break;
            case R.id.registration_greement://注册协议
                startActivity(new Intent(this, RegistrationAgreementActivity.class));
                break;
        }
    }

    /**
     * Checks run in order: name, area, then street detail, with the first failure showing a toast.
     * The area check relies on areaCode, which only the picker callback sets.
     */
    private void submit() {
        if (TextUtils.isEmpty(register2_busname.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(areaCode)) {
            Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(register2_detailsaddress.getText().toString().trim())) {
            Toast.makeText(this, "请输入街道楼牌号等", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.putParams("loginName", phone);
        params.putParams("password", password);
        params.putParams("busName", register2_busname.getText().toString().trim());
        // The picker label and the street detail are joined with no separator; a label "AB" and
        // detail "C" give "ABC".
        params.putParams("address", register2_address.getText().toString().trim() + register2_detailsaddress.getText().toString().trim());
        params.putParams("areaCode", areaCode);
        params.putParams("terminalGroupId", terminalGroupId);
        params.putParams("terminalId", 15);
        // Opens the progress indicator before the request. Each handler here sends CLOSE_FLG
        // first, whatever message it receives.
        prgProccessor.sendEmptyMessage(OPEN_FLG6);
        requst(this, "https://sso.example:8059/sso-server/register/userByOrderTreasure", registerHandler, RQPOST, params, "");
    }

    /**
     * Stores the terminal group id for submit. Success here is code 200, unlike the 2000 status
     * used in RegisterActivity. A reply that does not parse is ignored without a toast.
     */
    private Handler getTerminalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            switch (msg.what) {

                case RQST_PROG_ERR:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String body = (String) msg.obj;
                    RspSsoGetTerminalGroup result = JsonParseTools.fromJsonObject(body, RspSsoGetTerminalGroup.class);

                    if (result != null) {
                        // A 200 reply with null data leaves terminalGroupId unchanged and shows
                        // nothing.
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                terminalGroupId = result.getData().getId();
                            }

                        } else {
                            Toast.makeText(RegisterBasicInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }


                    break;
                case RQST_NET_ERR:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Handles the registration reply. A null body or unparsable JSON shows data_err, code 200
     * completes registration, and any other code shows the server's message.
     */
    private Handler registerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String body = (String) msg.obj;
                    if (body == null) {
                        Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RspRegisterResult result = JsonParseTools.fromJsonObject(body, RspRegisterResult.class);
                    if (result == null) {
                        Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int code = result.getCode();
                    if (code == 200) {
                        // Stores the phone as the saved account with an empty second value.
                        mySharePreferences.saveAccountInfo(phone, "");
                        Toast.makeText(RegisterBasicInfoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(RegisterBasicInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // LoginActivity is started before finishing. RESULT_OK reaches
                        // RegisterActivity's onActivityResult for request 1001, which finishes it
                        // as well, leaving the login screen on top.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(RegisterBasicInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Reads the RspResult shape instead of RspRegisterResult: success is 2000 from
     * getStatus().getStatus(), and the failure text comes from getStatus().getMessage(). The
     * success path matches registerHandler.
     */
    private Handler registerHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String body = (String) msg.obj;
                    if (body == null) {
                        Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RspResult result = JsonParseTools.fromJsonObject(body, RspResult.class);
                    if (result == null) {
                        Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int code = result.getStatus().getStatus();
                    if (code == 2000) {
                        mySharePreferences.saveAccountInfo(phone, "");
                        Toast.makeText(RegisterBasicInfoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(RegisterBasicInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(RegisterBasicInfoActivity.this, result.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(RegisterBasicInfoActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
