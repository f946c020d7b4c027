/*
 * Robolectric tests of a game session, from its start to the end dialog. Each test stores a mode
 * and a level in the preferences file and starts GameActivity through the menu's Play with
 * MenuTest's helpers. It then moves the paused frame clock with advance, so the sliding target and
 * the speed countdown progress. Taps are aimed by matching the target's background drawable
 * against PICTURES. Results are read from the score line, the latest toast, the stored bests and
 * the dialog that ShadowDialog reports last.
 */
package com.jalmeria.adrien.thumbdancefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The shadow is in force for every test in the class, so each toast made from text gets the view
 * whose background the right-tap test reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.ToastWithView.class)
public class GameTest {

    /** On a device with targetSdkVersion below 30 a toast made from text has a view; Robolectric's has none. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        /**
         * Replaces Toast.makeText with a text argument: the base shadow builds the toast, and a
         * bare TextView is attached so that getView() gives a view.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    /**
     * Parallel tables in row order, from top-left to bottom-right: PICTURES[i] is the drawable
     * shown when square i is the target, and BUTTONS[i] is that square's button, so the index from
     * shownSquare picks the button to tap.
     */
    private static final int[] PICTURES = {R.drawable.tl, R.drawable.tm, R.drawable.tr, R.drawable.ml,
            R.drawable.mm, R.drawable.mr, R.drawable.bl, R.drawable.bm, R.drawable.br};
    private static final int[] BUTTONS = {R.id.activity_main_btnTL, R.id.activity_main_btnTM, R.id.activity_main_btnTR,
            R.id.activity_main_btnML, R.id.activity_main_btnMM, R.id.activity_main_btnMR, R.id.activity_main_btnBL,
            R.id.activity_main_btnBM, R.id.activity_main_btnBR};

    /**
     * Values committed here are what the started game reads. Robolectric gives each test a fresh
     * application, so the file starts empty.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("ThumbDanceFreeFile", Context.MODE_PRIVATE);

    @Before
    public void setUpTheHost() {
        // Every data source reports ten minutes of audio with no preparation delay, so the game's
        // player can prepare and keep playing past the longest test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Frames come only as the test moves the clock, not all at once on each idle.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the game from the menu's "Play", in the mode and level stored as the mode screen does. */
    private GameActivity game(int mode, int level) {
        // commit writes synchronously, so both values are stored before the menu starts the game.
        // Mode 1 is infinity and mode 2 is speed, as the score-line and countdown tests show.
        prefs.edit().putInt(ModeActivity.PREF_KEY_LAST_MODE_BEFORE_QUIT, mode)
                .putInt(ModeActivity.PREF_KEY_LAST_LEVEL_BEFORE_QUIT, level).commit();
        return MenuTest.clickAndFollow(MenuTest.menu(), "Play", GameActivity.class);
    }

    /** Moves the clock a frame at a time, as a device draws them. */
    private static void advance(long millis) {
        // Each step idles the main looper 16 ms, so the time is rounded up to whole frames:
        // advance(1500) runs 94 steps, 1504 ms, and advance(100) runs 7 steps, 112 ms.
        for (long frame = 0; frame < millis; frame += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The index of the square whose picture the target shows. */
    private static int shownSquare(GameActivity game) {
        // The shadow of the target's background gives the resource it was created from, which is
        // compared with each square picture in turn.
        int picture = shadowOf(game.findViewById(R.id.activity_main_tv_obj).getBackground()).getCreatedFromResId();
        for (int i = 0; i < PICTURES.length; i++) {
            if (PICTURES[i] == picture) {
                return i;
            }
        }
        throw new AssertionError("the target shows no square");
    }

    private static float width() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /** Taps the right square and returns the points that the target's place was worth. */
    private static int tapRight(GameActivity game, int level) {
        // Read before the click, since a right tap starts a new slide from the left. ratio is the
        // share of the width still ahead of the target: at a translation of 0.73 of the width it
        // is 0.27, ceil(2.7) is 3, and at level 2 that is 6 points; a tap at translation 0 gives
        // 10 times the level.
        float ratio = (width() - game.findViewById(R.id.activity_main_tv_obj).getTranslationX()) / width();
        game.findViewById(BUTTONS[shownSquare(game)]).performClick();
        return (int) Math.ceil(ratio * 10) * level;
    }

    private static void tapWrong(GameActivity game) {
        // The next index wraps from 8 to 0, so the tapped square always differs from the target's.
        game.findViewById(BUTTONS[(shownSquare(game) + 1) % BUTTONS.length]).performClick();
    }

    private static AlertDialog endDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String endText() {
        // android.R.id.message is the TextView that holds an AlertDialog's message.
        return ((TextView) endDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startShowsTheTargetTheScoreLineAndPlaysTheMusic() {
        // A stored best of 77 for infinity at level 4 must show as the Max in the score line, and
        // the countdown stays hidden in infinity mode.
        prefs.edit().putInt(ScoreActivity.PREF_KEY_SCORE_INFINITY_4, 77).commit();
        GameActivity game = game(1, 4);
        assertEquals("Score : 0/ Max 77 infinity mode", text(game, R.id.activity_main_tv_score));
        assertEquals("Level : 4/9", text(game, R.id.activity_main_tv_seek_bar));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.activity_main_tv_chrono_speed).getVisibility());
        assertTrue(game.mMediaPlayer.isPlaying());
        // Throws unless the target shows one of the nine square pictures.
        shownSquare(game);

        advance(1500);
        assertEquals(width() / 2, game.findViewById(R.id.activity_main_tv_obj).getTranslationX(), width() / 50);
    }

    @Test
    public void rightTapScoresTimesTheLevelShowsTheBandAndStartsANewSlide() {
        GameActivity game = game(1, 2);
        advance(1000);
        int points = tapRight(game, 2);
        assertTrue(points > 0);
        assertEquals("Score : " + points + "/ Max 0 infinity mode", text(game, R.id.activity_main_tv_score));
        assertEquals("NICE !", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.radiogroup_outline,
                shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId());

        // 112 ms after the right tap, the target must be back within a tenth of the width from the
        // left edge, and no end dialog may be showing.
        advance(100);
        assertTrue(game.findViewById(R.id.activity_main_tv_obj).getTranslationX() < width() / 10);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void slidesGetShorterWithTapsTimesLevel() {
        // At level 9 each right tap counts nine. After twelve taps (108) slides must last 3000 ms,
        // and after the thirteenth (117) 1750 ms. Tapping every 112 ms keeps the target far from
        // the edge.
        GameActivity game = game(1, 9);
        for (int tap = 0; tap < 12; tap++) {
            advance(100);
            tapRight(game, 9);
        }
        assertEquals(3000, game.mSlideAnimator.getDuration());
        advance(100);
        tapRight(game, 9);
        assertEquals(1750, game.mSlideAnimator.getDuration());
    }

    @Test
    public void wrongTapAfterARightOneStoresANewBest() {
        // No best is stored for infinity at level 1, so any positive score is a new one. It must
        // be stored under that key, the end text must congratulate, the score line must reset to 0
        // with the new Max, and the music must stop.
        GameActivity game = game(1, 1);
        advance(500);
        int points = tapRight(game, 1);
        advance(500);
        tapWrong(game);

        assertEquals(points, prefs.getInt(ScoreActivity.PREF_KEY_SCORE_INFINITY_1, 0));
        assertTrue(endText().startsWith("Congrats, your score is " + points + "!"));
        assertEquals("Score : 0/ Max " + points + " infinity mode", text(game, R.id.activity_main_tv_score));
        assertFalse(game.mMediaPlayer.isPlaying());
    }

    @Test
    public void lowerScoreThanTheBestStoresNothing() {
        // A stored speed best of 1000 at level 3 is more than one tap can earn (at most 10 times
        // 3, so 30). It must stay stored, and the end text must name it.
        prefs.edit().putInt(ScoreActivity.PREF_KEY_SCORE_SPEED_3, 1000).commit();
        GameActivity game = game(2, 3);
        advance(500);
        int points = tapRight(game, 3);
        // The wrong tap comes straight after the right one, with no frame in between, on the
        // freshly started slide.
        tapWrong(game);

        assertEquals(1000, prefs.getInt(ScoreActivity.PREF_KEY_SCORE_SPEED_3, 0));
        assertTrue(endText().startsWith("Not Bad! Your score is " + points + ".\nTry yo beat your high score of 1000"));
    }

    @Test
    public void targetReachingTheEdgeEndsTheGame() {
        GameActivity game = game(1, 1);
        // The first level-1 slide must reach the edge between 2912 ms (182 frames) and 3120 ms (13
        // frames more).
        advance(2900);
        assertNull(ShadowDialog.getLatestDialog());
        advance(200);
        assertTrue(endText().startsWith("Not Bad! Your score is 0."));
        assertFalse(game.mMediaPlayer.isPlaying());
    }

    @Test
    public void speedCountdownShowsTheTimeLeftAndEndsTheGameAtZero() {
        GameActivity game = game(2, 1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.activity_main_tv_chrono_speed).getVisibility());
        // Speed mode counts down three minutes, shown as m:ss; 1008 ms later it must read 2:59.
        assertEquals("3:00", text(game, R.id.activity_main_tv_chrono_speed));
        advance(1000);
        assertEquals("2:59", text(game, R.id.activity_main_tv_chrono_speed));

        // Right taps every 2 s keep the target from the edge until the three minutes are up.
        int score = 0;
        // 90 rounds of a tap followed by 2000 ms (exactly 125 frames) bring the clock to 181008 ms
        // in all, past the three minutes. No dialog may appear before any tap, and the summed
        // points must equal the final score.
        for (int second = 1; second < 180; second += 2) {
            assertNull(ShadowDialog.getLatestDialog());
            score += tapRight(game, 1);
            advance(2000);
        }
        assertEquals("0:00", text(game, R.id.activity_main_tv_chrono_speed));
        assertTrue(endText().startsWith("Congrats, your score is " + score + "!"));
    }

    /** Clicks a button of the end dialog, whose listener runs from the main looper, and returns what it started. */
    private static Intent clickEndButton(GameActivity game, int which) {
        // The looper is drained so that the clicked button's listener runs. The intent is then
        // read from the game, because DialogPerso starts activities on the activity it is given.
        endDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void endDialogStartsANewGameOrTheMenu() {
        GameActivity game = game(1, 1);
        // 3104 ms is past the first slide's edge, so the end dialog is showing.
        advance(3100);
        Intent playAgain = clickEndButton(game, DialogInterface.BUTTON_POSITIVE);
        assertEquals(GameActivity.class.getName(), playAgain.getComponent().getClassName());

        // The next game is built from the Play-again intent. The stored mode and level are
        // unchanged, so it ends at the same time.
        GameActivity next = Robolectric.buildActivity(GameActivity.class, playAgain).setup().get();
        advance(3100);
        assertEquals(LaunchingActivity.class.getName(),
                clickEndButton(next, DialogInterface.BUTTON_NEGATIVE).getComponent().getClassName());
    }

    @Test
    public void leavingTheGameFinishesItPausesTheMusicCancelsTheSlideAndCountdownAndReleasesThePlayer() {
        // Started directly rather than from the menu, in speed mode with no stored level, so the
        // countdown runs as well.
        prefs.edit().putInt(ModeActivity.PREF_KEY_LAST_MODE_BEFORE_QUIT, 2).commit();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        advance(500);
        controller.pause();

        assertTrue(game.isFinishing());
        assertFalse(game.mMediaPlayer.isPlaying());
        assertFalse(game.mSlideAnimator.isRunning());
        // Moving past the slide's end and then through the full three minutes checks that, after
        // the pause, neither the edge nor the countdown raises the end dialog.
        advance(3000);
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());

        // The player reaches ShadowMediaPlayer's END state only once it is released, which
        // destroying the activity must do.
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mMediaPlayer).getState());
    }
}
