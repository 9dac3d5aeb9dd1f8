/*
 * Plain holder for one collapsible group; RecyclerExpandBaseAdapter reads its fields each time it
 * rebuilds its row positions.
 */
package com.welmeza.any.anyordergoods.myview.recyclerexpand.expand;

import java.util.List;

/**
 * 可展开的一组：组标题 parent 与组内子项 childList
 */
public class ExpandGroupItemEntity<P, C> {
    private P parent;
    private List<C> childList;
    /**
     * When true and childList is non-null, each child gets its own row right after the group's
     * header row.
     */
    private boolean isExpand;

    public P getParent() {
        return parent;
    }

    public void setParent(P parent) {
        this.parent = parent;
    }

    public List<C> getChildList() {
        return childList;
    }

    public void setChildList(List<C> childList) {
        this.childList = childList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
