/*
 * Checks that the score screen's bar chart plots the stored best for each level. It shows first
 * the mode saved in the preferences, then the other mode once its radio button is clicked.
 */
package com.jalmeria.adrien.thumbdancefree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /**
     * Reads the y values of the chart's first data set and checks that the entries come in level
     * order.
     */
    private static float[] bars(ScoreActivity scores) {
        BarDataSet set = ((BarChart) scores.findViewById(R.id.activity_score_bar_chart)).getData().getDataSetByIndex(0);
        float[] values = new float[set.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            // x is the level, so bar i stands for level i + 1.
            assertTrue(set.getEntryForIndex(i).getX() == i + 1);
            values[i] = set.getEntryForIndex(i).getY();
        }
        return values;
    }

    @Test
    public void chartShowsTheBestPerLevelOfTheStoredModeThenOfTheOther() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ThumbDanceFreeFile", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt(ScoreActivity.PREF_KEY_LAST_MODE_BEFORE_QUIT, 2)
                .putInt(ScoreActivity.PREF_KEY_SCORE_SPEED_1, 40)
                .putInt(ScoreActivity.PREF_KEY_SCORE_SPEED_9, 270)
                .putInt(ScoreActivity.PREF_KEY_SCORE_INFINITY_3, 33)
                .commit();
        ScoreActivity scores = MenuTest.clickAndFollow(MenuTest.menu(), "Scores", ScoreActivity.class);

        // Speed, stored as mode 2, is shown first. Levels with no stored best plot 0, and each of
        // the nine levels has a bar.
        assertArrayEquals(new float[]{40, 0, 0, 0, 0, 0, 0, 0, 270}, bars(scores), 0);
        scores.findViewById(R.id.activity_score_radio_infinity).performClick();
        assertArrayEquals(new float[]{0, 0, 33, 0, 0, 0, 0, 0, 0}, bars(scores), 0);
        // Viewing the infinity scores must leave the saved mode at 2.
        assertEquals(2, prefs.getInt(ScoreActivity.PREF_KEY_LAST_MODE_BEFORE_QUIT, 0));
    }
}
