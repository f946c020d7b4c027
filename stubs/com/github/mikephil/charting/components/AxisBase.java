/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Colours of an axis line and its labels. The stand-in draws no grid lines. */
public abstract class AxisBase {

    private int mTextColor = Color.BLACK;
    private int mAxisLineColor = Color.GRAY;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
