/*
 * Centered dialog that asks the user to pick payment type 1 or 2. Tapping either row calls the
 * ClickEvent2 listener with that number and closes the dialog; the back icon just closes it.
 * show() sizes the window to 90% of the device width.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.tools.ClickEvent2;
import com.welmeza.any.anyordergoods.tools.DensityUtil;

public class PaymentMethodDialog extends Dialog {

    private Context mContext;

    private String answer;
    private TextView answer_content;
    private TextView close;
    private ClickEvent2 clickEvent;

    public PaymentMethodDialog(Context context, String answer) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.answer = answer;
    }

    public void setClickEvent(ClickEvent2 clickEvent) {
        this.clickEvent = clickEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_method_layout);
        ImageView backView = findViewById(R.id.choice_paymode_back);
        LinearLayout wxpayLayout = findViewById(R.id.choice_paymode_wxpay);
        LinearLayout zfbpayLayout = findViewById(R.id.choice_paymode_zfbpay);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wxpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open, unlike the back
                // icon.
                if (clickEvent != null){
                    clickEvent.click(1);
                    dismiss();
                }
            }
        });

        zfbpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEvent != null){
                    clickEvent.click(2);
                    dismiss();
                }
            }
        });


        initData();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//显示在屏幕正中
        // Example: a reported width of 1080 px gives a window 972 px wide.
        params.width = (int) (DensityUtil.getDeviceInfo(mContext)[0] * .9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initData() {
    }
    private void initListener() {
    }
}
