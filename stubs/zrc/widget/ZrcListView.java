// Stand-in for the ZrcListView library's list (zrc.widget), written for this app: a ListView where a pull down
// at the top calls refresh(); reaching the last row calls loadMore() once per startLoadMore().
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView {
    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener, loadMoreListener;
    private boolean refreshing, showHeader, loadMoreOn, loading;
    private float downY;

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) loadMore();
            }
        });
    }

    /** The header and footer are drawn by this list, not added to it: here they get the LayoutParams a TextView reads. */
    public void setHeadable(SimpleHeader header) {
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.header = header;
    }

    public void setFootable(SimpleFooter footer) {
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.footer = footer;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    /** What a pull down does: shows the header and asks the listener to refresh. */
    public void refresh() {
        if (refreshing || refreshListener == null) return;
        refreshing = showHeader = true;
        if (header != null) header.setText("正在刷新...");
        invalidate();
        refreshListener.onStart();
    }

    /** Ends the refresh; the header shows the message for a moment. */
    public void setRefreshSuccess(String msg) {
        refreshing = false;
        if (header == null) return;
        showHeader = true;
        header.setText(msg);
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) showHeader = false;
                invalidate();
            }
        }, 800);
    }

    /** What reaching the end does: asks the listener for the next page, once per startLoadMore(). */
    public void loadMore() {
        if (!loadMoreOn || refreshing || loadMoreListener == null) return;
        loadMoreOn = false;
        loading = true;
        invalidate();
        loadMoreListener.onStart();
    }

    /** There may be more pages: reaching the end loads the next one. */
    public void startLoadMore() {
        loadMoreOn = true;
        loading = false;
        invalidate();
    }

    /** No more pages. */
    public void stopLoadMore() {
        loadMoreOn = loading = false;
        invalidate();
    }

    public void setLoadMoreSuccess() {
        loading = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !canScrollVertically(-1)
                && e.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            refresh();
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View v = showHeader ? header : loading ? footer : null;
        if (v == null) return;
        v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, getWidth(), v.getMeasuredHeight());
        int saved = canvas.save();
        canvas.translate(0, showHeader ? 0 : getHeight() - v.getMeasuredHeight());
        v.draw(canvas);
        canvas.restoreToCount(saved);
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }
}
