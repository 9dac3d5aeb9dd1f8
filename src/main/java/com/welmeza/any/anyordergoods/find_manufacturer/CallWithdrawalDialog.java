/*
 * Collects a withdrawal amount in a centered dialog. The constructor inflates the layout and wires
 * both buttons, so the views exist before setResultData is called. setResultData then stores the
 * withdrawable cap and the callback and pre-fills the input. The submit button checks that the
 * text is non-empty, numeric, above zero and not above the cap. It then hands the amount to the
 * callback and dismisses, while show() widens the window to 90% of the device width.
 */
package com.welmeza.any.anyordergoods.find_manufacturer;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.tools.DensityUtil;

import java.math.BigDecimal;

public class CallWithdrawalDialog extends Dialog
{
    private static final int WIDTH_PERCENT = 1;
    private static final int HEIGHT_PERCENT = 4;
    private WithdrawalActivity.RefreshReward refreshReward;
    private double withdrawMoney;
    private Context mContext;

    private ImageView close;
    private Button withdrawal_btn;
    private TextView withdrawable_cash;
    private EditText input_withdrawal_amount;

    public CallWithdrawalDialog(Context context)
    {

        // Delegates to the full constructor with the dialog theme and centered gravity.
        this(context, R.style.Theme_dialog, Gravity.CENTER);
    }


    public void setResultData(BigDecimal withdrawableMoney, WithdrawalActivity.RefreshReward refreshReward)
    {
        // The cap is kept as a double because the typed amount is parsed with parseDouble; for
        // example, a cap of 12.50 accepts 12.5 but rejects 12.51.
        this.withdrawMoney = withdrawableMoney.doubleValue();
        this.refreshReward = refreshReward;
        withdrawable_cash.setText("可提现金额： ￥" + withdrawableMoney);
        // The input starts at the full withdrawable amount, so submitting unchanged withdraws
        // everything.
        input_withdrawal_amount.setText(withdrawableMoney.toString());

    }


    public CallWithdrawalDialog(final Context context, int style, int gravity)
    {
        super(context, style);
        mContext = context;
        setContentView(R.layout.call_withdrawal_dialog);
        withdrawable_cash = findViewById(R.id.withdrawable_cash);
        input_withdrawal_amount = findViewById(R.id.input_withdrawal_amount);

        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeDialog();
            }
        });
        withdrawal_btn = findViewById(R.id.withdrawal_btn);
        withdrawal_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The trimmed text is checked for emptiness first, so blank input gets its own
                // message instead of falling into the parse failure below.
                if (TextUtils.isEmpty(input_withdrawal_amount.getText().toString().trim()))
                {
                    Toast.makeText(context, "请先填写要提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                try
                {
                    // Non-numeric text makes parseDouble throw, and the catch below says so.
                    double money = Double.parseDouble(input_withdrawal_amount.getText().toString().trim());
                    // Zero and negative numbers such as "-5" parse without error, so they are
                    // rejected here.
                    if (money <= 0)
                    {
                        Toast.makeText(context, "提现金额要大于0", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (money > withdrawMoney)
                    {
                        Toast.makeText(context, "提现金额不能大于可提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The amount is only reported when setResultData supplied a callback; without
                    // one the click does nothing further and the dialog stays open.
                    if (null != refreshReward)
                    {
                        refreshReward.withdrawal(money);
                        dismiss();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "请填写正确的提现金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void show()
    {
        super.show();
        // The window attributes are adjusted only after super.show(), once the dialog is on
        // screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        int[] deceinfo = DensityUtil.getDeviceInfo(mContext);
        // Index 0 of the device info is used as the width; for example, 1080 gives (int)(1080 *
        // 0.9) = 972.
        layoutParams.width = (int) (deceinfo[0] * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the computed width apply to the content without the
        // theme's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    private void closeDialog()
    {
        // dismiss is only called on a dialog that is currently showing.
        if (this.isShowing())
        {
            dismiss();
        }
    }

}
