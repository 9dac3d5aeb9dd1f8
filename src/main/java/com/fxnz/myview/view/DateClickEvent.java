package com.fxnz.myview.view;

/**
 * 日期选择回调：time 为选中的日期文字。
 */
public interface DateClickEvent {
    void click(String time);
}
