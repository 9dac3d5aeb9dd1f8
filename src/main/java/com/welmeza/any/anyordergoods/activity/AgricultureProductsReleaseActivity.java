/*
 * Form for publishing a farm product. The phone field is prefilled with the saved account name.
 * Tapping the area field opens ChooseAreaActivity for a result, which stores the chosen area
 * object and shows region, town and village joined together. release() checks the four text fields
 * in order and then the area, stopping at the first missing one with a dialog, and posts all
 * values with the area id. requestResult treats status 2000 as success and closes the page.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import nongzi.hyzd.com.fxnz.base.AreaListData;

/**
 * 农产品发布：名称、数量、价格、联系电话、所在地（区域选择）
 */
public class AgricultureProductsReleaseActivity extends BaseActivity {
    /**
     * Request code that matches the area picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_AREA = 1;
    private static final String RELEASE_URL = "http://api.example/any/rest/farmer/releaseAgricultureProducts";
    private EditText product_name;
    private EditText product_count;
    private EditText product_price;
    private EditText product_phone;
    private TextView product_area;
    /**
     * Stays null until an area is picked, and release refuses to send while it is null.
     */
    private AreaListData areaData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agriculture_products_release);
        initHead(null);
        tv_head.setText("农产品发布");
        product_name = findViewById(R.id.product_name);
        product_count = findViewById(R.id.product_count);
        product_price = findViewById(R.id.product_price);
        product_phone = findViewById(R.id.product_phone);
        product_area = findViewById(R.id.product_area);
        product_phone.setText(mySharePreferences.getAccountName());
        product_area.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivityForResult(new Intent(AgricultureProductsReleaseActivity.this, ChooseAreaActivity.class), REQUEST_CODE_AREA);
            }
        });
        findViewById(R.id.release).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                release();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request leaves the earlier area and text unchanged.
        if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK && data != null) {
            areaData = (AreaListData) data.getSerializableExtra("area");
            // The three parts are joined with no separator, and this same text is later sent as
            // the address.
            product_area.setText(data.getStringExtra("region") + data.getStringExtra("town") + data.getStringExtra("village"));
        }
    }

    private void release() {
        // Values are trimmed, so spaces alone count as empty. names[i] labels values[i]. Example:
        // an empty price shows "价格不能为空", and the phone and area are then not checked.
        String[] values = {text(product_name), text(product_count), text(product_price), text(product_phone)};
        String[] names = {"产品名称", "数量", "价格", "联系电话"};
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                show2Dialog(names[i] + "不能为空");
                return;
            }
        }
        if (areaData == null) {
            show2Dialog("请选择所在地");
            return;
        }
        RequestParams params = new RequestParams();
        params.putParams("productName", values[0]);
        params.putParams("quantity", values[1]);
        params.putParams("price", values[2]);
        params.putParams("tel", values[3]);
        params.putParams("areaId", areaData.getId());
        params.putParams("address", product_area.getText().toString());
        // The response comes back through requestResult with this URL.
        requst(this, RELEASE_URL, RQPOST, params);
    }

    private String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    protected void requestResult(String url, String data, boolean isMore) {
        // A null result or a missing status gives the generic data-error toast. Any status other
        // than 2000 shows the server's message and keeps the form open.
        RspResult rspResult = JsonParseTools.fromJsonObject(data, RspResult.class);
        if (rspResult == null || rspResult.getStatus() == null) {
            showToast(getString(R.string.data_err));
        } else if (rspResult.getStatus().getStatus() == 2000) {
            showToast("发布成功");
            finish();
        } else {
            show2Dialog(rspResult.getStatus().getMessage());
        }
    }
}
