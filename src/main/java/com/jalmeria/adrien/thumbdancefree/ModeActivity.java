/*
 * Lets the player pick a game mode and a difficulty level, and saves each choice to a private
 * preferences file as soon as it is made. onCreate restores the last saved mode and level into a
 * radio group and a seek bar. It then attaches listeners that update the in-memory values and
 * write them back. Mode is stored as 1 or 2 depending on which radio button is checked, and level
 * is stored as the seek bar progress plus one. A click handler closes this screen and starts the
 * game.
 */
package com.jalmeria.adrien.thumbdancefree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class  ModeActivity extends AppCompatActivity {

    private RadioGroup mModeRadioGroup;
    private RadioButton mInfinityRadioBtn;
    private RadioButton mSpeedRadioBtn;
    private SeekBar mDifficultySeekBar;
    private TextView mDifficultyTextView;
    private TextView mModeRegleTextView;
    private TextView mThanksTextView;

    private SharedPreferences mPreferencesThumbDance;
    private int mModeValue;

    private int mLevelValue;

    /**
     * These strings name entries in the preferences file. The mode key must stay equal to the one
     * ScoreActivity reads, so that the score chart opens on the mode chosen here.
     */
    public static final String PREF_KEY_LAST_LEVEL_BEFORE_QUIT = "PREF_KEY_LAST_LEVEL_BEFORE_QUIT";
    public static final String PREF_KEY_LAST_MODE_BEFORE_QUIT = "PREF_KEY_LAST_MODE_BEFORE_QUIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_mode);

        // ScoreActivity opens the same file name, so both screens see the same saved mode.
        mPreferencesThumbDance = getSharedPreferences("ThumbDanceFreeFile",MODE_PRIVATE);

        mDifficultySeekBar = findViewById(R.id.activity_mode_seek_bar);
        mDifficultyTextView = findViewById(R.id.activity_mode_tv_seek_bar);
        mModeRegleTextView = findViewById(R.id.activity_mode_tv_regle);
        mThanksTextView = findViewById(R.id.activity_mode_tv_thanks);

        mInfinityRadioBtn = findViewById(R.id.activity_mode_radio_infinity);
        mSpeedRadioBtn = findViewById(R.id.activity_mode_radio_speed);
        mModeRadioGroup = findViewById(R.id.activity_mode_radio_group);

        // Both values default to 1 when nothing has been saved yet, which selects the first radio
        // button and the leftmost seek bar position.
        mModeValue = mPreferencesThumbDance.getInt(PREF_KEY_LAST_MODE_BEFORE_QUIT, 1);
        mLevelValue = mPreferencesThumbDance.getInt(PREF_KEY_LAST_LEVEL_BEFORE_QUIT, 1);

        // Progress counts from zero while levels start at 1. A saved level of 3 puts the thumb at
        // progress 2, and if the bar's max were 9 the label would read "Level : 3/10".
        mDifficultySeekBar.setProgress(mLevelValue-1);
        mDifficultyTextView.setText("Level : " + mLevelValue + "/" + (mDifficultySeekBar.getMax()+1));
        mModeRegleTextView.setText("The higher is the level, the faster the game will be but you'll get more points at each click!\n" +
                "Infinity : play as long as you do not lose\n" +
                "Speed : make your best score in less than 3 minutes");
        mThanksTextView.setText("This app was created with the help from the BeeApps team's videos.\n" +
                "I thank them and give you a link to their YouTube page : https://www.youtube.com/channel/UClhbWbH9lTUmJDJCTJohbzQ");

        // The buttons are checked before the radio group listener is attached, so restoring the
        // saved mode does not write it back to preferences.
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
            default:
                return;
        }

        mModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets both buttons explicitly and records 1 or 2. An id that matches
                // neither branch leaves mModeValue unchanged, and that unchanged value is still
                // written below.
                switch (checkedId) {
                    case R.id.activity_mode_radio_infinity: {
                        mInfinityRadioBtn.setChecked(true);
                        mSpeedRadioBtn.setChecked(false);
                        mModeValue = 1;
                        break;
                    }
                    case R.id.activity_mode_radio_speed: {
                        mInfinityRadioBtn.setChecked(false);
                        mSpeedRadioBtn.setChecked(true);
                        mModeValue = 2;
                        break;
                    }
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. Another screen that opens the same file in this process therefore
                // reads the new mode.
                mPreferencesThumbDance.edit().putInt(PREF_KEY_LAST_MODE_BEFORE_QUIT,mModeValue).apply();
            }
        });

        mDifficultySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every step of the drag, so mLevelValue follows the thumb, but
                // nothing is shown or saved until the touch ends.
                mLevelValue = progress + 1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Updating the label and saving here, rather than in onProgressChanged, writes
                // preferences once per drag instead of once per step.
                mDifficultyTextView.setText("Level : " + mLevelValue + "/" + (mDifficultySeekBar.getMax()+1));
                mPreferencesThumbDance.edit().putInt(PREF_KEY_LAST_LEVEL_BEFORE_QUIT,mLevelValue).apply();
            }
        });
    }

    public void LancerJeuDepuisScore(View view) {
        // Like the launcher's game handler, this finishes the current screen before starting the
        // game, so pressing back in the game does not return here.
        Intent intent =new Intent(view.getContext(), GameActivity.class);
        finish();
        startActivity(intent);
    }
}
