/*
 * Wraps the parent's index callback so that the same click also yields the chosen area objects.
 * The indexes are walked through the list given to the constructor, and any level not reached is
 * passed as null.
 */
package com.welmeza.any.anyordergoods.myview;

import android.content.Context;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AreaListData;

/**
 * 地区选择（AreaPickerView），回调时另给出选中的省、市、县（未选到的一级为 null）
 */
public class AreaPickerView2 extends AreaPickerView {
    /**
     * This is the list exactly as passed in, which may be null; the parent keeps an empty list in
     * that case.
     */
    private final List<AreaListData> areas;

    public interface AreaPickerViewCallback extends AreaPickerView.AreaPickerViewCallback {
        void callbackArea(AreaListData province, AreaListData city, AreaListData county);
    }

    public AreaPickerView2(Context context, int themeResId, List<AreaListData> areas, String title) {
        super(context, themeResId, areas, title);
        this.areas = areas;
    }

    /**
     * This overloads rather than overrides the parent setter. A listener typed as the parent
     * interface reaches the parent method and never gets callbackArea. callback must be non-null.
     */
    public void setAreaPickerViewCallback(final AreaPickerViewCallback callback) {
        super.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... position) {
                // The index callback runs first, then callbackArea.
                callback.callback(position);
                AreaListData[] picked = new AreaListData[3];
                List<AreaListData> level = areas;
                // Example: indexes (2, 5) with no county level give areas[2], its child 5, and
                // null for the county. A null children list also ends the walk.
                for (int i = 0; i < position.length && i < 3 && level != null; i++) {
                    picked[i] = level.get(position[i]);
                    level = picked[i].getChildrens();
                }
                callback.callbackArea(picked[0], picked[1], picked[2]);
            }
        });
    }
}
