/*
 * Adds only the two constructors used when the view is created in code or inflated from XML; it
 * does not attach the header decoration itself.
 */
package com.welmeza.any.anyordergoods.myview.recyclerexpand.pinnedheader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶部悬停组标题的列表（标题由 PinnedHeaderItemDecoration 绘制）
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
