/*
 * Adds a fixed pixel gap to the right of and below every item, the same for all positions.
 */
package com.welmeza.any.anyordergoods.myview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView子项间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // left and top stay 0, so with space 10 every item, including the last in a row or column,
        // gets 10 px on its right and bottom edges.
        outRect.right = space;
        outRect.bottom = space;
    }
}
