/*
 * A callback with no arguments, run when a dialog button is clicked.
 */
package com.welmeza.any.anyordergoods.tools;

/**
 * 弹框左右按钮点击事件回调
 */
public interface ClickEvent {
    public abstract void click();
}
