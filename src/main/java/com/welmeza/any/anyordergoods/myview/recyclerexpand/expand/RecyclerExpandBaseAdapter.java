/*
 * Base adapter that flattens a list of groups into rows: one header row per group, followed by
 * child rows for each expanded group. getItemCount rebuilds mIndexMap on every call.
 * getItemViewType and getTitlePosition read that map, so they reflect the layout as of the last
 * count. Subclasses create and bind the actual views. The pinned-header hooks reuse those same
 * methods, so a floating header is built exactly like a normal title row.
 */
package com.welmeza.any.anyordergoods.myview.recyclerexpand.expand;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组可折叠列表的适配器：每组一行标题（类型 0），展开的组再列出子项（类型 1）。
 * mIndexMap 把列表位置对应到组序号与组内序号（标题行的组内序号为 -1），随展开状态重建。
 */
public abstract class RecyclerExpandBaseAdapter<P, C, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    protected List<ExpandGroupItemEntity<P, C>> mDataList;
    /**
     * Row entries in adapter order; changing a group's isExpand has no effect here until
     * getItemCount runs again.
     */
    protected List<ItemIndex> mIndexMap = new ArrayList<>();

    public List<ExpandGroupItemEntity<P, C>> getData() {
        return mDataList;
    }

    public void setData(List<ExpandGroupItemEntity<P, C>> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /** 追加若干组；为空时也刷新（已有组内可能刚加了子项） */
    public void addData(List<ExpandGroupItemEntity<P, C>> data) {
        if (mDataList == null) mDataList = new ArrayList<>();
        // Appends into whatever list setData stored, so a list the caller passed earlier grows as
        // well.
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: group A expanded with 2 children and group B collapsed give entries (0,-1),
        // (0,0), (0,1), (1,-1), so the count is 4.
        mIndexMap.clear();
        if (mDataList != null) {
            for (int g = 0; g < mDataList.size(); g++) {
                mIndexMap.add(new ItemIndex(g, -1));
                List<C> children = mDataList.get(g).getChildList();
                if (mDataList.get(g).isExpand() && children != null) {
                    for (int c = 0; c < children.size(); c++) mIndexMap.add(new ItemIndex(g, c));
                }
            }
        }
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the map from the last getItemCount call; a header row is any entry whose child
        // index is -1.
        return mIndexMap.get(position).getChildIndex() < 0 ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }

    /** position 所在组的标题行位置 */
    public int getTitlePosition(int position) {
        while (position > 0 && getItemViewType(position) != VIEW_TYPE_TITLE) position--;
        // Result of stepping back one row at a time until a header row is found, never going below
        // 0; with the example rows above, position 2 steps to 1 and then 0, and returns 0.
        return position;
    }

    /**
     * PinnedHeaderItemDecoration calls this with VIEW_TYPE_TITLE; delegating gives the pinned
     * header the subclass's own title layout.
     */
    public VH onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * Coordinates of one row: its group index, and its child index or -1 for the group's header
     * row.
     */
    public static class ItemIndex {
        private final int groupIndex;
        private final int childIndex;

        ItemIndex(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }
    }
}
