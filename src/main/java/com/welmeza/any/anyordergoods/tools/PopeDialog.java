/*
 * Shows an area picker over a tree of areas and reports the pick through ChooseAreaClickEvent; the
 * two entry points differ only in title. The picker returns one index per level chosen, and the
 * callback walks the tree by those indexes, joining the names and ending on the deepest area
 * reached.
 */
package com.welmeza.any.anyordergoods.tools;

import android.app.Activity;
import android.app.Dialog;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.myview.AreaPickerView;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AreaListData;

/**
 * 地区选择对话框
 */
public class PopeDialog {

    /** 省、市、县逐级选择：回调连起来的名称与选到的最后一级 */
    public static Dialog createAlertCityDialog(Activity activity, List<AreaListData> areas, ChooseAreaClickEvent event) {
        return show(activity, areas, "选择地区", event);
    }

    /** 单级列表（乡镇、村）选择 */
    public static Dialog createAlertCityDialog1(Activity activity, List<AreaListData> areas, ChooseAreaClickEvent event) {
        return show(activity, areas, "请选择", event);
    }

    private static Dialog show(Activity activity, final List<AreaListData> areas, String title, final ChooseAreaClickEvent event) {
        AreaPickerView picker = new AreaPickerView(activity, R.style.DialogTheme, areas, title);
        picker.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... indexes) {
                StringBuilder name = new StringBuilder();
                AreaListData area = null;
                List<AreaListData> level = areas;
                // Indexes 2, 0 take the third top-level area, then the first of its children; the
                // two names are joined with no separator.
                for (int i : indexes) {
                    area = level.get(i);
                    name.append(area.getName());
                    level = area.getChildrens();
                }
                // With no indexes passed, area stays null.
                event.click(name.toString(), area);
            }
        });
        picker.show();
        return picker;
    }
}
