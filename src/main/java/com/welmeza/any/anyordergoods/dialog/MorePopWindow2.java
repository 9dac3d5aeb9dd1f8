/*
 * Builds a popup list of land types and shows it from its constructor, positioned near an anchor
 * view. init inflates the content, binds a LandTypeAdapter to the RecyclerView and fixes the width
 * at 150 dp. It then asks calculatePopWindowPos for a screen position, shifts it left and up, and
 * calls showAtLocation. The context must be an Activity because the constructor casts it.
 */
package com.welmeza.any.anyordergoods.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.BankBaseResult;
import com.welmeza.any.anyordergoods.dialog.adapter.LandTypeAdapter;
import com.welmeza.any.anyordergoods.tools.ScreenUtil;

import java.util.List;

public class MorePopWindow2<T> extends PopupWindow {

    private Context mContext;
    private LayoutInflater inflater;

    private RecyclerView pop_recyclerview;

    private LandTypeAdapter landTypeAdapter;


    /**
     * holder view
     **/
    private View anchorView;

    private List<BankBaseResult.LandType> landTypes;

    public MorePopWindow2(Context context, List<BankBaseResult.LandType> landType, View anchorView ) {

        super(context);
        mContext = context;
        this.landTypes = landType;
        this.anchorView = anchorView;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException for any context that is not an Activity. The popup is
        // already on screen when the constructor returns.
        init((Activity) context);
    }


    private void init(Activity activity) {
        View contentView = inflater.inflate(R.layout.spiner_window_layout3, null);
        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable with a non-null background lets a touch outside the popup or the back
        // key close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        pop_recyclerview = contentView.findViewById(R.id.pop_recyclerview);
        landTypeAdapter = new LandTypeAdapter(R.layout.pop_item, landTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        pop_recyclerview.setLayoutManager(linearLayoutManager);
        pop_recyclerview.setAdapter(landTypeAdapter);

        // The width is set before positioning because the offset below reads getWidth(); the
        // height is set again to wrap the content.
        setWidth(ScreenUtil.dip2px(150));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        int[] loc = calculatePopWindowPos(anchorView, contentView);
        final int gravity = Gravity.START | Gravity.TOP;
        // Shift left by half the popup width and up by 20 px. For example, with a 1080 px screen,
        // 300 px of measured content and a 450 px popup, x = 780 - 225 = 555.
        int width = getWidth()/2 ;
        loc[0] =  loc[0]- width;
        loc[1] = loc[1] - 20 ;
        showAtLocation(anchorView, gravity, loc[0], loc[1]);
    }

    //===================================== 计算坐标 ===============================================//

    /**
     * 计算PopWindow的显示位置（在view的合适位置上或上面显示）
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtil.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtil.getScreenWidth(anchorView.getContext());
        // UNSPECIFIED measuring gives the content its natural size before the popup has any size
        // of its own.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // Both branches put the window's right edge at the screen's right edge; only y
            // differs.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


}
