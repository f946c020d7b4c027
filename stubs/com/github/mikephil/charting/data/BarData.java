/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: only what ScoreActivity uses.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> mDataSets;

    public BarData(BarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
