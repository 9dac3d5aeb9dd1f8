// Stand-in for PagerBottomTabStrip's NavigationController (me.majiajie.pagerbottomtabstrip), written for this app:
// selects a tab (tap or setSelect), colours it, and tells the listeners (onSelected, or onRepeat for the same tab).
package me.majiajie.pagerbottomtabstrip;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<TextView> tabs;
    private final List<Integer> checkedColors;
    private final int defaultColor;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(List<TextView> tabs, List<Integer> checkedColors, int defaultColor) {
        this.tabs = tabs;
        this.checkedColors = checkedColors;
        this.defaultColor = defaultColor;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
        }
        if (!tabs.isEmpty()) setSelect(0);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        int old = selected;
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            int color = i == index ? checkedColors.get(i) : defaultColor;
            tabs.get(i).setTextColor(color);
            tabs.get(i).setCompoundDrawableTintList(ColorStateList.valueOf(color));
            tabs.get(i).setSelected(i == index);
        }
        for (OnTabItemSelectedListener l : listeners) {
            if (index == old) l.onRepeat(index);
            else l.onSelected(index, old);
        }
    }
}
