/*
 * Dialog that walks a tree of areas one level at a time in a single ListView. picked holds the
 * index chosen at each level, and level() and showLevel() follow it from the root to the list now
 * shown. showLevel also builds the title path and pre-checks the earlier selection. A click
 * appends its index, then either shows the next level or closes and reports the indexes, once the
 * item has no children or three levels are chosen. show() clears picked, so every opening starts
 * at the top level.
 */
package com.welmeza.any.anyordergoods.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AreaListData;

/**
 * 省、市、县三级地区选择：逐级点选，选到没有下级的地区时回调各级的序号
 */
public class AreaPickerView extends Dialog {
    private final List<AreaListData> areas;
    private final TextView titleView;
    private final ListView listView;
    private final String title;
    private AreaPickerViewCallback callback;
    /**
     * Indexes to pre-check by depth, for example {3, 1, 4}. A null or shorter array leaves the
     * missing depths unchecked.
     */
    private int[] selected;
    /**
     * Holds the index chosen at each level so far; its size is the current depth, 0 to 2 while the
     * dialog is open.
     */
    private final List<Integer> picked = new ArrayList<>();

    public interface AreaPickerViewCallback {
        void callback(int... selectedIndexes);
    }

    public AreaPickerView(Context context, int themeResId, List<AreaListData> areas, String title) {
        super(context, themeResId);
        // A null list becomes an empty one, so the first level shows no rows.
        this.areas = areas == null ? new ArrayList<AreaListData>() : areas;
        this.title = title;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setPadding(32, 32, 32, 32);
        titleView.setTextSize(18);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(titleView);
        // The list is fixed at 900 pixels high, below the title.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 900));
        setContentView(root);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<AreaListData> next = level().get(position).getChildrens();
                picked.add(position);
                // Example: clicking 2, then 5, then 0 ends with callback(2, 5, 0). A province with
                // no children ends after one click with callback(2).
                if (next == null || next.isEmpty() || picked.size() == 3) {
                    int[] result = new int[picked.size()];
                    for (int i = 0; i < result.length; i++) result[i] = picked.get(i);
                    // The dialog is dismissed before the callback runs.
                    dismiss();
                    if (callback != null) callback.callback(result);
                } else {
                    showLevel();
                }
            }
        });
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        this.callback = callback;
    }

    /** 上次选中的各级序号（可为 null），打开时勾选 */
    public void setSelect(int... selected) {
        this.selected = selected;
    }

    @Override
    public void show() {
        picked.clear();
        showLevel();
        super.show();
    }

    private List<AreaListData> level() {
        List<AreaListData> list = areas;
        // Each index is read in the list of the level above; for example, [2, 5] gives the
        // children of areas[2]'s child 5.
        for (int i : picked) list = list.get(i).getChildrens();
        return list;
    }

    private void showLevel() {
        StringBuilder path = new StringBuilder(title);
        List<AreaListData> list = areas;
        for (int i : picked) {
            path.append(" ").append(list.get(i).getName());
            list = list.get(i).getChildrens();
        }
        titleView.setText(path);
        List<String> names = new ArrayList<>();
        for (AreaListData a : list) names.add(a.getName());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        int depth = picked.size();
        // Only the depth is matched: selected[depth] is checked in whatever list is shown at that
        // depth, provided it lies inside that list.
        if (selected != null && selected.length > depth && selected[depth] < names.size()) {
            listView.setItemChecked(selected[depth], true);
        }
    }
}
