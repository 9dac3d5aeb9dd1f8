/*
 * Contract that ViewFlow uses to drive a page indicator such as CircleFlowIndicator.
 */
package com.fxnz.myview.view;

import android.view.View;

/**
 * ViewFlow 的页码指示器：ViewFlow 设置时传入自身，切换页面时通知。
 */
public interface FlowIndicator {
    void setViewFlow(ViewFlow view);

    void onSwitched(View view, int position);
}
