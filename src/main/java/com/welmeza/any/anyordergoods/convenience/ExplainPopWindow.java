/*
 * Shows a closable popup of explanatory text next to an anchor view. The constructor inflates the
 * layout, fixes the width at 300 dp and sets the height to the text's wrapped height. It also
 * keeps the anchor for later. show() works out a screen position from the anchor and the screen
 * size, then displays the popup there with top-start gravity.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.tools.DensityUtil;

public class ExplainPopWindow<T> extends PopupWindow {

    private Context mContext;
    private String explainData;
    private View anchorView;
    private LayoutInflater inflater;
    private View view;
    private ImageView pop_close;

    private TextView explain_tv;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public ExplainPopWindow(Context mContext,String explainData,View anchorView) {
        super(mContext);
        this.mContext = mContext;
        this.explainData = explainData;
        this.anchorView = anchorView;
        inflater = LayoutInflater.from(mContext);
        init((Activity) mContext);
    }

    private void init(Activity mContext) {
        view = inflater.inflate(R.layout.pop_explain,null);
        this.setContentView(view);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop_close = view.findViewById(R.id.pop_close);
        explain_tv = view.findViewById(R.id.explain_tv);
        pop_close.setOnClickListener(onClick);
        explain_tv.setText(explainData);
        this.setWidth(DensityUtil.dip2px(mContext,300));
        // Measuring at the exact 300 dp width with unbounded height gives the height of the
        // wrapped text, which becomes the window height.
        view.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        this.setHeight(view.getMeasuredHeight());//内容高度（像素），调用方据此把弹窗放在图标上方
    }

    public void show() {
        int[] position = calculatePopWindowPos(anchorView, view);

        // Shifts the computed spot 20 px left and 20 px up from the calculated position.
        position[0] -= 20;
        position[1] -= 20;

        showAtLocation(view, Gravity.TOP|Gravity.START, position[0], position[1]);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it to the close icon.
     */
    BasicActivity.OnSingleClickListener onClick = new BasicActivity.OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.pop_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = DensityUtil.getDeviceInfo(mContext)[1];
        final int screenWidth = DensityUtil.getDeviceInfo(mContext)[0];
        // A spec of 0 is UNSPECIFIED, so this re-measures the content with no width limit; the
        // width used below comes from this pass.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1]-anchorHeight < popupHeight);

        if (isNeedShowUp) {
            // Both branches right-align the popup to the screen edge; only the vertical position
            // differs.
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] - popupHeight;
        } else {
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

}
