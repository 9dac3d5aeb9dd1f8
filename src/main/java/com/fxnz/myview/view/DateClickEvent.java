/*
 * Callback through which a date chooser hands back the chosen date as a string.
 */
package com.fxnz.myview.view;

/**
 * 选择日期的回调（yyyy-MM-dd）
 */
public interface DateClickEvent {
    void click(String time);
}
