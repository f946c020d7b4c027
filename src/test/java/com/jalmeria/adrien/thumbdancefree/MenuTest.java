/*
 * Robolectric tests of the launcher menu and the mode screen. The static helpers find a view by
 * its exact text, click it, check which activity the click started and set that activity up from
 * the recorded intent. GameTest and ScoreTest reuse them to reach their screens as a player would.
 * The mode and level choices are checked through the preferences file that the screens write.
 */
package com.jalmeria.adrien.thumbdancefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("ThumbDanceFreeFile", Context.MODE_PRIVATE);

    @Before
    public void giveTheHostMediaInfo() {
        // Three minutes of audio for any data source, so a game started by Play can prepare its
        // player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the string, ignoring case, so the
        // loop keeps only an exact match; every match is cast to TextView.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Clicks the view with this text and returns the activity that it started, set up. */
    static <T extends Activity> T clickAndFollow(Activity from, String text, Class<T> expected) {
        withText(from, text).performClick();
        // getNextStartedActivity takes the intent off the activity's queue, so each call sees the
        // next start. Building from that intent keeps whatever it carries, and setup runs create,
        // start and resume.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Starts the app on its launcher, the menu. */
    static LaunchingActivity menu() {
        return Robolectric.buildActivity(LaunchingActivity.class).setup().get();
    }

    private ModeActivity modeScreen() {
        return clickAndFollow(menu(), "Mode", ModeActivity.class);
    }

    @Test
    public void startsOnTheMenuWithItsTitleAndThreeButtons() {
        LaunchingActivity menu = menu();
        // The action bar must carry the app title, and all three buttons must be shown.
        assertEquals("Thumb Dance Game Free!", menu.getSupportActionBar().getTitle());
        assertTrue(withText(menu, "Play").isShown());
        assertTrue(withText(menu, "Mode").isShown());
        assertTrue(withText(menu, "Scores").isShown());
    }

    @Test
    public void menuPlayFinishesTheMenuAndStartsTheGame() {
        LaunchingActivity menu = menu();
        clickAndFollow(menu, "Play", GameActivity.class);
        // Play must both start the game and finish the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuOpensTheModeAndScoreScreens() {
        LaunchingActivity menu = menu();
        // Both clicks go to one menu. The first intent is consumed by clickAndFollow, so the
        // second call reads the start caused by Scores.
        clickAndFollow(menu, "Mode", ModeActivity.class);
        clickAndFollow(menu, "Scores", ScoreActivity.class);
    }

    @Test
    public void modeScreenOpensOnInfinityAndLevelOneAtFirstRun() {
        // With empty preferences, the mode screen must check infinity and show level 1, the rules
        // text and a non-empty thanks text.
        ModeActivity mode = modeScreen();
        assertTrue(((RadioButton) mode.findViewById(R.id.activity_mode_radio_infinity)).isChecked());
        assertEquals("Level : 1/9", ((TextView) mode.findViewById(R.id.activity_mode_tv_seek_bar)).getText().toString());
        assertTrue(((TextView) mode.findViewById(R.id.activity_mode_tv_regle)).getText().toString().startsWith("The higher is the level"));
        assertTrue(((TextView) mode.findViewById(R.id.activity_mode_tv_thanks)).getText().length() > 0);
    }

    @Test
    public void checkedModeIsStoredAtOnceAndRestored() {
        // A click stores the mode at once, speed as 2 and infinity as 1, and a mode screen opened
        // from a new menu must show the stored choice.
        modeScreen().findViewById(R.id.activity_mode_radio_speed).performClick();
        assertEquals(2, prefs.getInt(ModeActivity.PREF_KEY_LAST_MODE_BEFORE_QUIT, 0));

        ModeActivity reopened = modeScreen();
        assertTrue(((RadioButton) reopened.findViewById(R.id.activity_mode_radio_speed)).isChecked());
        reopened.findViewById(R.id.activity_mode_radio_infinity).performClick();
        assertEquals(1, prefs.getInt(ModeActivity.PREF_KEY_LAST_MODE_BEFORE_QUIT, 0));
    }

    @Test
    public void releasedLevelBarShowsAndStoresTheLevel() {
        ModeActivity mode = modeScreen();
        SeekBar bar = mode.findViewById(R.id.activity_mode_seek_bar);
        // setProgress stores nothing by itself, so the release callback is called by hand, as a
        // lifted finger would trigger it. Progress 4 must show and store level 5, and a reopened
        // bar must be back at progress 4.
        bar.setProgress(4);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        assertEquals("Level : 5/9", ((TextView) mode.findViewById(R.id.activity_mode_tv_seek_bar)).getText().toString());
        assertEquals(5, prefs.getInt(ModeActivity.PREF_KEY_LAST_LEVEL_BEFORE_QUIT, 0));
        assertEquals(4, ((SeekBar) modeScreen().findViewById(R.id.activity_mode_seek_bar)).getProgress());
    }

    @Test
    public void playFromTheModeScreenStartsTheGameInTheChosenModeAndLevel() {
        ModeActivity mode = modeScreen();
        mode.findViewById(R.id.activity_mode_radio_speed).performClick();
        SeekBar bar = mode.findViewById(R.id.activity_mode_seek_bar);
        // Progress 2 is level 3. The game started by the mode screen's Play must use that level
        // and speed mode, and the mode screen must finish.
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        GameActivity game = clickAndFollow(mode, "Play", GameActivity.class);
        assertTrue(mode.isFinishing());
        assertEquals("Level : 3/9", ((TextView) game.findViewById(R.id.activity_main_tv_seek_bar)).getText().toString());
        assertTrue(((TextView) game.findViewById(R.id.activity_main_tv_score)).getText().toString().endsWith("speed mode"));
    }
}
