/*
 * Horizontal pager built on AdapterView that keeps as children only the adapter views within
 * mSideBuffer pages of the current one. Every change of adapter, buffer or current page goes
 * through load(), which rebuilds that window of children from scratch and requests layout.
 * onLayout places child i at page (mFirst + i) times the width and scrolls to the current page, so
 * paging is done by scrolling rather than by moving children. Touch drags scroll by hand; on
 * release the view either moves one page through setSelection or snaps back. An attached
 * FlowIndicator is told the page on attach and after each setSelection.
 */
package com.fxnz.myview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向翻页的 AdapterView：每页占满宽度，左右滑动切换一页。
 * 只加载当前页前后各 sideBuffer 页的 View。
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter mAdapter;
    private int mSideBuffer = 2;
    private int mCurrent;
    /**
     * Adapter position of child 0. Position p is child p - mFirst, which is how getSelectedView
     * finds the current page.
     */
    private int mFirst;
    private FlowIndicator mIndicator;
    /**
     * mDownX is where the gesture began and feeds the page-change thresholds. mLastX is the
     * previous move position and feeds the incremental scrolling.
     */
    private float mDownX;
    private float mLastX;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Resets to page 0 and reloads without notifying the indicator.
        mCurrent = 0;
        load();
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        load();
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        // The indicator must not be null, since it is called straight away. It gets this view
        // first, so it can count pages before it is told the current one.
        mIndicator = indicator;
        mIndicator.setViewFlow(this);
        mIndicator.onSwitched(getSelectedView(), mCurrent);
    }

    @Override
    public View getSelectedView() {
        return getChildAt(mCurrent - mFirst);
    }

    @Override
    public void setSelection(int position) {
        // With no adapter or no items the call does nothing. Otherwise the target is clamped, so a
        // swipe past either end reloads the end page: position -1 becomes 0, and position 6 with 6
        // items becomes 5.
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        mCurrent = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        load();
        if (mIndicator != null) mIndicator.onSwitched(getSelectedView(), mCurrent);
    }

    private void load() {
        // Children are always recreated through getView with no convertView. Example: current 5,
        // buffer 2, count 6 gives mFirst 3 and last 5, so three children for positions 3 to 5.
        removeAllViewsInLayout();
        mFirst = Math.max(0, mCurrent - mSideBuffer);
        if (mAdapter != null) {
            int last = Math.min(mAdapter.getCount() - 1, mCurrent + mSideBuffer);
            for (int i = mFirst; i <= last; i++) {
                addViewInLayout(mAdapter.getView(i, null, this), -1,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Every child is given exactly this view's width. The view's height is the tallest
        // child's, fitted to the parent's spec.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (mFirst + i) * width;
            child.layout(left, 0, left + width, child.getMeasuredHeight());
        }
        // Example: width 1080 on page 3 gives scrollX 3240, exactly where the child for position 3
        // was laid out.
        scrollTo(mCurrent * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
        }
        // Takes over only moves that drift more than a twentieth of the width from the down point,
        // 54px on a 1080-wide view; taps and small moves stay with the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > getWidth() / 20f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view scrolls by the finger's delta since the last event, so dragging left
                // increases scrollX and reveals the next page.
                scrollBy((int) (mLastX - ev.getX()), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Turns the page only past a quarter of the width. On a 1080-wide view the
                // threshold is 270, so dx = -300 moves to the next page and dx = 200 snaps back.
                float dx = ev.getX() - mDownX;
                if (dx < -getWidth() / 4f) {
                    setSelection(mCurrent + 1);
                } else if (dx > getWidth() / 4f) {
                    setSelection(mCurrent - 1);
                } else {
                    scrollTo(mCurrent * getWidth(), 0);
                }
                break;
        }
        // Returns true for every event so this view keeps receiving the rest of the gesture.
        return true;
    }
}
