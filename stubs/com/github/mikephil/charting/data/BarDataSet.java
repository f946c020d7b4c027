/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The entries of one series of bars, with the colours they are drawn in. */
public class BarDataSet {

    private final List<BarEntry> mEntries;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private float mBarBorderWidth;
    private int mBarBorderColor = Color.BLACK;
    private int mValueTextColor = Color.BLACK;

    /** No legend is drawn, so the label is not kept. */
    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /** The colours are used in turn, bar after bar. */
    public void setColors(int... colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
