/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws one bar per entry of the first data set, from 0 up to its value scaled to the largest
 * value, with the value above the bar, the x value below it and the three axis lines. Touch,
 * animation, legend and description are not drawn, so their settings are accepted and ignored.
 */
public class BarChart extends View {

    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Ignored in this stub, which always draws values above the bars; in MPAndroidChart this
     * chooses between above and inside the bar tops.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    /**
     * Ignored in this stub, which handles no touch; MPAndroidChart switches all chart gestures on
     * or off here.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    /**
     * Does nothing in this stub, so the bars appear at full height at once; MPAndroidChart grows
     * them along the y axis over the given milliseconds.
     */
    public void animateY(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = mPaint.getTextSize();
        float left = text * 2, right = getWidth() - text * 2;
        float top = text * 2, bottom = getHeight() - text * 2;

        if (mData != null && mData.getDataSetCount() > 0) {
            BarDataSet set = mData.getDataSetByIndex(0);
            int count = set.getEntryCount();
            float max = 0;
            for (int i = 0; i < count; i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
            float slot = (right - left) / Math.max(count, 1);
            for (int i = 0; i < count; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float centre = left + slot * (i + 0.5f);
                float barTop = max > 0 ? bottom - (bottom - top) * entry.getY() / max : bottom;
                RectF bar = new RectF(centre - slot * 0.4f, barTop, centre + slot * 0.4f, bottom);

                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mPaint);
                if (set.getBarBorderWidth() > 0) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(set.getBarBorderWidth());
                    mPaint.setColor(set.getBarBorderColor());
                    canvas.drawRect(bar, mPaint);
                }

                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(format(entry.getY()), centre, barTop - text / 2, mPaint);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(format(entry.getX()), centre, bottom + text * 1.5f, mPaint);
            }
        }

        mPaint.setStrokeWidth(2);
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        mPaint.setColor(mAxisLeft.getAxisLineColor());
        canvas.drawLine(left, top, left, bottom, mPaint);
        mPaint.setColor(mAxisRight.getAxisLineColor());
        canvas.drawLine(right, top, right, bottom, mPaint);
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
