// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.x), written for this app: hosts its content
// child; a pull down at the top starts a refresh, a pull up at the end starts a load-more (autoRefresh/autoLoadMore).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData, enableLoadMore = true, pulled;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** What a pull down does: starts a refresh unless one or a load-more is running. */
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) return false;
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /** What a pull past the end does: starts a load-more when enabled and more data may exist. */
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData || loadMoreListener == null) return false;
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /** Ends a refresh; fresh data may have more pages again. */
    public void finishRefresh() {
        if (refreshing) noMoreData = false;
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulled = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && content != null) {
            float dy = e.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !content.canScrollVertically(-1)) {
                pulled = true;
                autoRefresh();
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                pulled = true;
                autoLoadMore();
            }
        }
        return false;
    }
}
