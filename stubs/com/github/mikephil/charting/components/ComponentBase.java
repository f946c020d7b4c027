/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.components;

/** A part of the chart that can be switched off. The stand-in draws no legend or description. */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
