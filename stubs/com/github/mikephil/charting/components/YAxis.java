/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.components;

/** The stand-in draws the y axis line only, and every bar from 0. */
public class YAxis extends AxisBase {

    public void setAxisMinimum(float min) {
    }
}
