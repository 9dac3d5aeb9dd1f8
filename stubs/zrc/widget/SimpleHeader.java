// Stand-in for the ZrcListView library's SimpleHeader (zrc.widget), written for this app: the pull-to-refresh
// header, a line of text behind a coloured dot, drawn by ZrcListView while a refresh runs.
package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleHeader extends TextView {

    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setCompoundDrawablePadding(pad / 2);
    }

    public void setCircleColor(int color) {
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(color);
        int size = (int) getTextSize();
        dot.setBounds(0, 0, size, size);
        setCompoundDrawables(dot, null, null, null);
    }
}
