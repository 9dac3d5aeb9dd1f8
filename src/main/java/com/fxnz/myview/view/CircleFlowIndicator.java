/*
 * Draws one dot per adapter item of the attached ViewFlow, filled for the current page and
 * outlined for the others. ViewFlow hands itself over through setViewFlow, which triggers a
 * remeasure because the dot count sets the width. It reports page changes through onSwitched,
 * which only redraws. The count is read from the ViewFlow's adapter on every measure and draw, so
 * it is 0 until both the ViewFlow and its adapter are set.
 */
package com.fxnz.myview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：每页一个圆点，当前页为实心。
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
    private final Paint mActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewFlow mViewFlow;
    private int mPosition;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp in pixels. Each dot gets a slot 4 radii wide (its diameter plus an
        // equal gap), and the outline stroke is a third of the radius.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mActive.setColor(Color.parseColor("#2E9E47"));
        mInactive.setColor(Color.parseColor("#2E9E47"));
        mInactive.setStyle(Paint.Style.STROKE);
        mInactive.setStrokeWidth(mRadius / 3);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        requestLayout();
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        mPosition = position;
        invalidate();
    }

    private int count() {
        return mViewFlow == null || mViewFlow.getAdapter() == null ? 0 : mViewFlow.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 pages at density 2 give radius 8, so the content width is 3*4*8 = 96 plus
        // padding. The height is the diameter, 16, plus 2 pixels and padding.
        int width = (int) (count() * 4 * mRadius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Centres the row of slots and puts the first dot in the middle of its slot. With width
        // 200 and the 96-wide row above, start is 52 + 16 = 68, and the dots sit at x = 68, 100
        // and 132.
        float start = (getWidth() - count * 4 * mRadius) / 2 + 2 * mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * 4 * mRadius, y, mRadius, i == mPosition ? mActive : mInactive);
        }
    }
}
