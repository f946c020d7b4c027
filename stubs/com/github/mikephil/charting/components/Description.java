/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
