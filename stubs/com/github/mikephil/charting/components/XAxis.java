/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.components;

/** The stand-in always draws the x axis and its labels, one per bar, below the bars. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelCount(int count) {
    }
}
