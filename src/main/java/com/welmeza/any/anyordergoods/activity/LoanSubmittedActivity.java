/*
 * Confirmation screen shown after a loan application is sent: it keeps the application id from the
 * "id" extra, and its two buttons either close it or reopen the form for editing.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;

/**
 * 申请信息已提交
 */
public class LoanSubmittedActivity extends BaseActivity {

    private Button cancle;
    private Button modify;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_submitted);
        id = getIntent().getStringExtra("id");
        initHead(null);
        tv_head.setText("网商银行");
        cancle = findViewById(R.id.cancle);
        modify = findViewById(R.id.modify);
        // Reopens the form in edit mode with the same id so it loads and shows the saved values;
        // this screen is not finished and stays beneath the form.
        modify.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(LoanSubmittedActivity.this, LoanInfoActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("isEdit",true);
                startActivity(intent);
            }
        });
        cancle.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

    }
}
