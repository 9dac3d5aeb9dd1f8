// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh.layout 1.x), written for this app.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
