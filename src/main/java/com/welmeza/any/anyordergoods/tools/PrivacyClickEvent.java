/*
 * Callback for the privacy notice, one method per answer.
 */
package com.welmeza.any.anyordergoods.tools;

/**
 * 隐私声明对话框的同意/不同意回调
 */
public interface PrivacyClickEvent {
    void agree();

    void disagree();
}
