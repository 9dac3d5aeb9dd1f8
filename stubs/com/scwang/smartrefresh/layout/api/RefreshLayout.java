// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout 1.x), written for this app:
// the type the listeners receive; the app calls everything on SmartRefreshLayout itself.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
