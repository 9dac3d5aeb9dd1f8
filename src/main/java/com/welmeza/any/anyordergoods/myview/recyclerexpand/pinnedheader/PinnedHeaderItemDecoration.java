/*
 * Item decoration that, after the list has drawn, paints the header of the group that owns the
 * topmost visible row over the top of the list. It creates one view holder on the first draw and
 * rebinds it on every frame, measuring it to the list's width. When the next header row on screen
 * comes within the pinned header's height of the top, the pinned header is shifted up by the
 * overlap. This makes the new header appear to push the old one away.
 */
package com.welmeza.any.anyordergoods.myview.recyclerexpand.pinnedheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeza.any.anyordergoods.myview.recyclerexpand.expand.RecyclerExpandBaseAdapter;

/**
 * 把第一可见项所在组的标题画在列表顶部，下一组标题到顶时把它推上去
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private RecyclerView.ViewHolder pinnedHolder;

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Works only with RecyclerExpandBaseAdapter, because it needs that adapter's title
        // positions and view types.
        if (!(parent.getAdapter() instanceof RecyclerExpandBaseAdapter) || parent.getChildCount() == 0) return;
        RecyclerExpandBaseAdapter adapter = (RecyclerExpandBaseAdapter) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Calling getItemCount here also rebuilds the adapter's row map before any positions are
        // looked up below.
        if (first == RecyclerView.NO_POSITION || adapter.getItemCount() == 0) return;
        if (pinnedHolder == null) pinnedHolder = adapter.onCreatePinnedViewHolder(parent, RecyclerExpandBaseAdapter.VIEW_TYPE_TITLE);
        adapter.onBindPinnedViewHolder(pinnedHolder, adapter.getTitlePosition(first));
        View header = pinnedHolder.itemView;
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int top = 0;
        // Starts at the second child, because the first child is the row the pinned header covers.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == RecyclerExpandBaseAdapter.VIEW_TYPE_TITLE) {
                // Example: with a header height of 40 and the next title's top at 25, top is -15;
                // a title at 60 gives 0, so there is no shift.
                top = Math.min(0, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        // Saving and restoring the canvas keeps the translation from affecting anything drawn
        // later.
        c.save();
        c.translate(0, top);
        header.draw(c);
        c.restore();
    }
}
