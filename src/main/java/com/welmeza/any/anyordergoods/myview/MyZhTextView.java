/*
 * TextView subclass with only the XML-inflation constructor, plus one static method that writes a
 * string as its text.
 */
package com.welmeza.any.anyordergoods.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示一项单据内容的文字控件；setValue 是数据绑定写入的值。
 */
public class MyZhTextView extends TextView {

    public MyZhTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * view must be non-null; a null value shows as empty text.
     */
    public static void setValue(MyZhTextView view, String value) {
        view.setText(value);
    }
}
