/*
 * Hosts a LoanBankFragment for loan type 0 under a fixed title.
 */
package com.welmeza.any.anyordergoods.activity;

import android.os.Bundle;

import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.fragment.LoanBankFragment;

/**
 * 贷款：可申请贷款的银行（一种贷款类型，0）
 */
public class LoanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        initHead(null);
        tv_head.setText("贷款");
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // The fragment added is the one getInstance(0) returns, called on a fresh
            // LoanBankFragment.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.loan_content, new LoanBankFragment().getInstance(0)).commit();
        }
    }
}
