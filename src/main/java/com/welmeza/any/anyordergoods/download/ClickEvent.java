package com.welmeza.any.anyordergoods.download;

/**
 * 弹框左右按钮点击事件回调
 */
public interface ClickEvent {
    public abstract void click();
}
