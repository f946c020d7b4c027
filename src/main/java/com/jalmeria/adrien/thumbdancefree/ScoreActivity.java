/*
 * Shows a bar chart of the stored best score for each of nine levels in one of two modes. onCreate
 * opens the preferences file shared with ModeActivity, checks the radio button for the last saved
 * mode, and draws the chart once. After that, the radio group listener switches mModeValue and
 * redraws. TraceScore copies the nine stored integers for the current mode into an array,
 * configures the chart and its axes, and replaces the chart data with one bar per level. Switching
 * mode on this screen only changes what is shown and is not saved.
 */
package com.jalmeria.adrien.thumbdancefree;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public class ScoreActivity extends AppCompatActivity {

    private RadioGroup mModeRadioGroup;
    private RadioButton mInfinityRadioBtn;
    private RadioButton mSpeedRadioBtn;
    private BarChart mBarChart;

    private SharedPreferences mPreferencesThumbDance;
    private int mModeValue;

    /**
     * Only indices 0 to 8 are filled and charted, one per level. The values stay as they were when
     * mModeValue is neither 1 nor 2.
     */
    private int[] ListeScoreMax = new int[]{0,0,0,0,0,0,0,0,0,0};

    /**
     * Must match ModeActivity's key of the same name so this screen opens on the mode last chosen
     * there.
     */
    public static final String PREF_KEY_LAST_MODE_BEFORE_QUIT = "PREF_KEY_LAST_MODE_BEFORE_QUIT";

    /**
     * There are nine keys per mode, numbered by level. A key with no stored value reads as 0 and
     * shows as a bar of height zero.
     */
    public static final String PREF_KEY_SCORE_INFINITY_1 = "PREF_KEY_SCORE_INFINITY_1";
    public static final String PREF_KEY_SCORE_INFINITY_2 = "PREF_KEY_SCORE_INFINITY_2";
    public static final String PREF_KEY_SCORE_INFINITY_3 = "PREF_KEY_SCORE_INFINITY_3";
    public static final String PREF_KEY_SCORE_INFINITY_4 = "PREF_KEY_SCORE_INFINITY_4";
    public static final String PREF_KEY_SCORE_INFINITY_5 = "PREF_KEY_SCORE_INFINITY_5";
    public static final String PREF_KEY_SCORE_INFINITY_6 = "PREF_KEY_SCORE_INFINITY_6";
    public static final String PREF_KEY_SCORE_INFINITY_7 = "PREF_KEY_SCORE_INFINITY_7";
    public static final String PREF_KEY_SCORE_INFINITY_8 = "PREF_KEY_SCORE_INFINITY_8";
    public static final String PREF_KEY_SCORE_INFINITY_9 = "PREF_KEY_SCORE_INFINITY_9";

    public static final String PREF_KEY_SCORE_SPEED_1 = "PREF_KEY_SCORE_SPEED_1";
    public static final String PREF_KEY_SCORE_SPEED_2 = "PREF_KEY_SCORE_SPEED_2";
    public static final String PREF_KEY_SCORE_SPEED_3 = "PREF_KEY_SCORE_SPEED_3";
    public static final String PREF_KEY_SCORE_SPEED_4 = "PREF_KEY_SCORE_SPEED_4";
    public static final String PREF_KEY_SCORE_SPEED_5 = "PREF_KEY_SCORE_SPEED_5";
    public static final String PREF_KEY_SCORE_SPEED_6 = "PREF_KEY_SCORE_SPEED_6";
    public static final String PREF_KEY_SCORE_SPEED_7 = "PREF_KEY_SCORE_SPEED_7";
    public static final String PREF_KEY_SCORE_SPEED_8 = "PREF_KEY_SCORE_SPEED_8";
    public static final String PREF_KEY_SCORE_SPEED_9 = "PREF_KEY_SCORE_SPEED_9";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_score);

        mPreferencesThumbDance = getSharedPreferences("ThumbDanceFreeFile",MODE_PRIVATE);

        mModeRadioGroup = findViewById(R.id.activity_score_radio_group);
        mInfinityRadioBtn = findViewById(R.id.activity_score_radio_infinity);
        mSpeedRadioBtn = findViewById(R.id.activity_score_radio_speed);

        // Defaults to 1 when no mode has been saved, matching ModeActivity's default.
        mModeValue = mPreferencesThumbDance.getInt(PREF_KEY_LAST_MODE_BEFORE_QUIT, 1);
        mBarChart = findViewById(R.id.activity_score_bar_chart);

        switch (mModeValue) {
            case 1: {
                mInfinityRadioBtn.setChecked(true);
                mSpeedRadioBtn.setChecked(false);
                break;
            }
            case 2: {
                mInfinityRadioBtn.setChecked(false);
                mSpeedRadioBtn.setChecked(true);
                break;
            }
        }

        // The first draw is called directly because the listener below is not yet attached when
        // the saved mode's button is checked.
        TraceScore();

        mModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.activity_score_radio_infinity: {
                        mInfinityRadioBtn.setChecked(true);
                        mSpeedRadioBtn.setChecked(false);
                        mModeValue = 1;
                        break;
                    }
                    case R.id.activity_score_radio_speed: {
                        mInfinityRadioBtn.setChecked(false);
                        mSpeedRadioBtn.setChecked(true);
                        mModeValue = 2;
                        break;
                    }
                }
                // Each mode switch rereads the scores and reruns the whole chart setup, including
                // the entry animation.
                TraceScore();
            }
        });
    }

    /**
     * Redraws from the current mModeValue and must run after mBarChart and mPreferencesThumbDance
     * are set in onCreate. The score for level n sits at array index n-1 and becomes the bar at x
     * = n.
     */
    public void TraceScore() {
        switch (mModeValue) {
            case 1: {
                ListeScoreMax[0] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_1, 0);
                ListeScoreMax[1] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_2, 0);
                ListeScoreMax[2] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_3, 0);
                ListeScoreMax[3] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_4, 0);
                ListeScoreMax[4] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_5, 0);
                ListeScoreMax[5] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_6, 0);
                ListeScoreMax[6] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_7, 0);
                ListeScoreMax[7] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_8, 0);
                ListeScoreMax[8] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_9, 0);
                break;
            }
            case 2: {
                ListeScoreMax[0] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_1, 0);
                ListeScoreMax[1] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_2, 0);
                ListeScoreMax[2] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_3, 0);
                ListeScoreMax[3] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_4, 0);
                ListeScoreMax[4] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_5, 0);
                ListeScoreMax[5] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_6, 0);
                ListeScoreMax[6] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_7, 0);
                ListeScoreMax[7] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_8, 0);
                ListeScoreMax[8] = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_9, 0);
                break;
            }
        }

        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setDrawBarShadow(false);
        // Nine bars stay below this limit of 10, so the library draws a value label on each bar.
        mBarChart.setMaxVisibleValueCount(10);
        // With touch off, the chart cannot be zoomed, dragged or highlighted, so it always shows
        // all nine bars.
        mBarChart.setTouchEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        // The bars grow upward over 1000 ms each time this method runs.
        mBarChart.animateY(1000);
        // Pads the x axis by half a bar width on each side so the bars at x = 1 and x = 9 are
        // drawn whole.
        mBarChart.setFitBars(true);
        mBarChart.getDescription().setEnabled(false);

        XAxis xl = mBarChart.getXAxis();
        YAxis yl = mBarChart.getAxisLeft();
        yl.setDrawGridLines(false);
        YAxis yr = mBarChart.getAxisRight();
        yr.setDrawGridLines(false);

        yl.setAxisLineColor(getResources().getColor(R.color.secondaryDarkColor));
        yl.setTextColor(getResources().getColor(R.color.primaryTextColor));
        // Both axes start at 0, so bar heights are measured from zero rather than from the lowest
        // score shown.
        yl.setAxisMinimum(0f);
        yr.setAxisLineColor(getResources().getColor(R.color.secondaryDarkColor));
        yr.setTextColor(getResources().getColor(R.color.primaryTextColor));
        yr.setAxisMinimum(0f);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(getResources().getColor(R.color.primaryTextColor));
        xl.setAxisLineColor(getResources().getColor(R.color.secondaryDarkColor));
        xl.setLabelCount(8);
        xl.setDrawGridLines(false);

        ArrayList<BarEntry> yVals = new ArrayList<>();

        // For example, index 1 reads ListeScoreMax[0], the score saved under the key ending in _1,
        // and becomes the bar at x = 1.
        for(int index=1; index<=9; index ++) {
            yVals.add(new BarEntry(index, ListeScoreMax[index-1]));
        }

        // The data set label would only appear in the legend, which is disabled above, so it never
        // shows on screen.
        BarDataSet set1 = new BarDataSet(yVals, "Date set1");
        set1.setBarBorderWidth(3f);
        set1.setBarBorderColor(getResources().getColor(R.color.secondaryDarkColor));
        set1.setColors(new int[]{getResources().getColor( R.color.primaryDarkColor )});
        set1.setValueTextColor(getResources().getColor(R.color.primaryTextColor));

        // setData replaces any earlier data set, so after a mode switch only the new mode's bars
        // are charted.
        BarData data = new BarData(set1);
        mBarChart.setData(data);
    }
}
