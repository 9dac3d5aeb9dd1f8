// Stand-in for the ZrcListView library's SimpleFooter (zrc.widget), written for this app: the load-more footer,
// drawn by ZrcListView at its bottom while a load-more runs.
package zrc.widget;

import android.content.Context;

public class SimpleFooter extends SimpleHeader {

    public SimpleFooter(Context context) {
        super(context);
        setText("正在加载...");
    }
}
