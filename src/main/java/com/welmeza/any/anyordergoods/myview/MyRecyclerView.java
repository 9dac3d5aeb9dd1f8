/*
 * Changes only the height measure spec passed to RecyclerView; the width spec goes through
 * unchanged.
 */
package com.welmeza.any.anyordergoods.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在列表项中的RecyclerView：高度展开为全部内容
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The same large AT_MOST limit lets the layout manager size the view to its content
        // instead of the parent's height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
