// Stand-in for PagerBottomTabStrip's PageNavigationView (me.majiajie.pagerbottomtabstrip), written for this app:
// a bottom bar of equal-width tabs (icon over title) built by material().addItem(...).build().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<TextView> tabs = new ArrayList<>();
        private final List<Integer> checkedColors = new ArrayList<>();
        private int defaultColor = Color.GRAY;

        public MaterialBuilder addItem(int drawable, String title, int checkedColor) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
            tabs.add(tab);
            checkedColors.add(checkedColor);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            for (TextView tab : tabs) addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            return new NavigationController(tabs, checkedColors, defaultColor);
        }
    }
}
