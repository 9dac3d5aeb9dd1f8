/*
 * Bottom-sheet dialog that shows an order amount, an optional deduction and the resulting
 * settlement amount, and lets the user pick payment type 1 or 2. The caller shows it, then calls
 * initData to fill the amounts. Ticking the deduction box recomputes the settlement with or
 * without the deduction. The confirm button passes the choice to whichever listener was set and
 * then closes the dialog.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.tools.ClickEvent2;
import com.welmeza.any.anyordergoods.tools.ClickEvent3;
import com.welmeza.any.anyordergoods.tools.DoubleUtil;

import java.math.BigDecimal;

public class PayDialog extends Dialog {

    private Context mContext;

    private String answer;
    private TextView answer_content;
    private TextView close;
    private ClickEvent2 clickEvent;

    private ClickEvent3 clickEvent3;
    private TextView order_amount;
    private TextView deduction_amount;
    private TextView settlement_amount;
    private CheckBox deduction_check;
    private ImageView check1;
    private ImageView check2;
    private Button btn_sure;

    private BigDecimal orderAmount;
    private BigDecimal deductionAmount;
    /**
     * Kept as a double from DoubleUtil.sub, so it prints like "45.0", while the BigDecimal amounts
     * print with their own scale.
     */
    private double settlementAmount;

    /**
     * Starts at 1 and changes only when one of the two method rows is tapped.
     */
    private int payType = 1;//1=微信支付 2=支付宝支付
    public PayDialog(Context context, String answer) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.answer = answer;
    }

    public void setClickEvent3(ClickEvent3 clickEvent3) {
        this.clickEvent3 = clickEvent3;
    }

    public void setClickEvent(ClickEvent2 clickEvent) {
        this.clickEvent = clickEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_layout);
        ImageView backView = findViewById(R.id.choice_paymode_back);
        LinearLayout wxpayLayout = findViewById(R.id.choice_paymode_wxpay);
        LinearLayout zfbpayLayout = findViewById(R.id.choice_paymode_zfbpay);
        btn_sure = findViewById(R.id.btn_sure);
        order_amount = findViewById(R.id.order_amount);
        deduction_amount = findViewById(R.id.deduction_amount);
        deduction_check = findViewById(R.id.deduction_check);
        settlement_amount = findViewById(R.id.settlement_amount);
        check1 = findViewById(R.id.check1);
        check2 = findViewById(R.id.check2);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wxpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                check1.setVisibility(View.VISIBLE);
                check2.setVisibility(View.GONE);
            }
        });

        zfbpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.VISIBLE);
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ClickEvent3 listener wins when both are set; with neither set, the button
                // does nothing and the dialog stays open.
                if (clickEvent3 != null){
                    clickEvent3.click(deduction_check.isChecked(),payType);
                    dismiss();
                }else if (clickEvent != null){// 电费充值传入的是 ClickEvent2：按所选方式支付
                    clickEvent.click(payType);
                    dismiss();
                }
            }
        });
        initListener();
    }

    @Override
    public void show() {
        // super.show() runs first because it creates the dialog and its window; the attributes are
        // changed only after that.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;//显示在屏幕底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the full-width window reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Views are looked up in onCreate, which Dialog runs during the first show(), so calling this
     * before show() leaves the TextViews null.
     */
    public void initData(String orderId, BigDecimal orderAmount, BigDecimal deductionAmount){
        this.orderAmount = orderAmount;
        this.deductionAmount = deductionAmount;

        order_amount.setText("￥"+orderAmount);
        deduction_amount.setText("-￥"+deductionAmount);

        // The first total always leaves out the deduction, whatever state the checkbox is in.
        calculateSettlementAmount(orderAmount,new BigDecimal(0));

    }

    private void calculateSettlementAmount(BigDecimal orderAmount, BigDecimal deductionAmount){
        // Before initData has stored the amounts, they are null, so toggling the checkbox changes
        // nothing.
        if (orderAmount == null || deductionAmount == null){
            return;
        }

        settlementAmount = DoubleUtil.sub(orderAmount.doubleValue(),deductionAmount.doubleValue());
        settlement_amount.setText("￥"+settlementAmount);

    }

    private void initListener() {
        deduction_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked subtracts the stored deduction; unchecked subtracts zero, so the total
                // returns to the full order amount.
                if (isChecked){
                    calculateSettlementAmount(orderAmount,deductionAmount);
                }else {
                    calculateSettlementAmount(orderAmount,new BigDecimal(0));
                }
            }
        });
    }
}
