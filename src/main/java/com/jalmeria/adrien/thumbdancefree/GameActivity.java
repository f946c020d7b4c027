/*
 * Runs one round of a tap game: a target picture slides across the screen while the player taps
 * whichever of nine buttons matches it. onCreate sizes views from the screen width and loads the
 * stored best score for the saved mode and level. onResume draws the first target, starts the
 * slide and music, and in speed mode starts a countdown. Each correct tap in onClick adds points
 * based on how far the target had travelled, picks a new target and restarts a shorter slide. A
 * wrong tap, the slide reaching the edge, or the countdown ending calls FinPartie, which saves a
 * new best score and shows a dialog.
 */
package com.jalmeria.adrien.thumbdancefree;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * One activity owns all game state; the button listener, the animator callback and the timer
 * callbacks all read and write the same fields on the UI thread.
 */
public class GameActivity extends AppCompatActivity implements View.OnClickListener {


    //Déclaration de variables globales

    // Variables du jeu
    private Random rand = new Random();
    /**
     * Code of the last tapped button, set in onClick just before it is compared with the current
     * target code.
     */
    private String mValeurRetournee;

    //Variables graphiques
    private SharedPreferences mPreferencesThumbDance;
    private TextView mQuestionTextView1;
    private TextView mDifficultyTextView;
    private TextView mChronoTextView;
    private TextView mScoreTextView;
    /**
     * Nine target codes; onClick maps each button id to one of them, and an index into this array
     * is the current target.
     */
    private String[] mObjTableau = {"TL", "TM", "TR", "ML", "MM", "MR", "BL", "BM", "BR"};
    /**
     * Feedback texts indexed by mChoixMsgTextView, ordered from the fastest tap to the slowest.
     */
    private String[] mMsgTableau = {"AWESOME !", "NICE !", "GOOD", "NOT BAD"};
    /**
     * Indexed by mModeValue - 1, so mode 1 shows "infinity mode" and mode 2 shows "speed mode".
     */
    private String[] mModeTexte = {"infinity mode", "speed mode"};
    public float mTxtViewXPosition;
    /**
     * Share of the screen width the target still had to travel at the last animation frame: 1 at
     * the start of a slide, 0 at the right edge.
     */
    private float mRatioTempsClic;
    private RelativeLayout mGamePad;
    private Display mDisplay;
    private int mDisplayWidth;
    private Toast mToast;
    private String mTexteAffiche;
    /**
     * Points earned since the last game end; FinPartie resets it to 0.
     */
    private int mScore;
    /**
     * Best score for the current mode and level, read from preferences in onCreate and raised by
     * FinPartie.
     */
    private int mScoreMax;
    ObjectAnimator mSlideAnimator;


    // variable Timer
    private static final long START_TIME_IN_MILLIS = 180000;
    private CountDownTimer mCountDownTimer;
    public boolean mTimerRunning;
    /**
     * Remaining speed-mode time; onTick keeps it current, so the countdown starts at 3 minutes and
     * the display starts at 3:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long START_TIME_ANIMATION = 3000;
    private long FINISH_TIME_ANIMATION = 500;
    /**
     * Duration of the next slide in ms, set by FonctionAcc from the number of correct taps so far.
     */
    private long mTimeTranslateAnimation = START_TIME_ANIMATION;
    private long REDUCTION_TIME_IN_MILLIS = 100;

    //Paramètres niveau
    private int mNbrClick = 0;
    /**
     * Level from 1 to 9 as read in onCreate; it scales both the points per tap and how fast slides
     * get shorter.
     */
    private int mLevelValue = 1;
    /**
     * Index of the current target in mObjTableau, chosen at random when the activity is built so
     * onResume has one to draw.
     */
    private int mIndex1 = rand.nextInt(mObjTableau.length);
    /**
     * One-based position in mTextViewLeadTableau of the view that slides.
     */
    private int mTextViewLead = 1;

    //Paramètres Mode de jeu
    private int mModeValue;
    /**
     * Set by FinPartie; the slide listener checks it so a target reaching the edge ends the game
     * only once.
     */
    private boolean mPartieFinie = false;

    //Variable de menu
    private ArrayList<TextView> mTextViewLeadTableau = new ArrayList<>(); //Qui mène le jeu
    private ArrayList<Button> mAllButtons = new ArrayList<>();
    private int mChoixMsgTextView;

    // Sons
    MediaPlayer mMediaPlayer;

    //Clé Préférences
    public static final String PREF_KEY_LAST_MODE_BEFORE_QUIT = "PREF_KEY_LAST_MODE_BEFORE_QUIT";
    public static final String PREF_KEY_LAST_LEVEL_BEFORE_QUIT = "PREF_KEY_LAST_LEVEL_BEFORE_QUIT";

    /**
     * One preference key per mode and level; FinPartie writes the best score under the key that
     * matches mModeValue and mLevelValue.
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
    public static final String PREF_KEY_SCORE_INFINITY_10 = "PREF_KEY_SCORE_INFINITY_10";
    public static final String PREF_KEY_SCORE_SPEED_1 = "PREF_KEY_SCORE_SPEED_1";
    public static final String PREF_KEY_SCORE_SPEED_2 = "PREF_KEY_SCORE_SPEED_2";
    public static final String PREF_KEY_SCORE_SPEED_3 = "PREF_KEY_SCORE_SPEED_3";
    public static final String PREF_KEY_SCORE_SPEED_4 = "PREF_KEY_SCORE_SPEED_4";
    public static final String PREF_KEY_SCORE_SPEED_5 = "PREF_KEY_SCORE_SPEED_5";
    public static final String PREF_KEY_SCORE_SPEED_6 = "PREF_KEY_SCORE_SPEED_6";
    public static final String PREF_KEY_SCORE_SPEED_7 = "PREF_KEY_SCORE_SPEED_7";
    public static final String PREF_KEY_SCORE_SPEED_8 = "PREF_KEY_SCORE_SPEED_8";
    public static final String PREF_KEY_SCORE_SPEED_9 = "PREF_KEY_SCORE_SPEED_9";
    public static final String PREF_KEY_SCORE_SPEED_10 = "PREF_KEY_SCORE_SPEED_10";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hides the status bar, and the next line hides the action bar, so the game area uses the
        // whole screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_game);
        // Same preference file that the mode, level and score keys below are read from and written
        // to.
        mPreferencesThumbDance = getSharedPreferences("ThumbDanceFreeFile", MODE_PRIVATE);

        // Initialisation son
        mMediaPlayer = MediaPlayer.create(this, R.raw.morceau_bapt_1);

        //récupérer la taille de l'écran
        mDisplay = getWindowManager().getDefaultDisplay();
        // Width is read twice; the DisplayMetrics value assigned below is the one kept for all
        // later sizing.
        Point outPoint = new Point();
        mDisplay.getSize(outPoint);
        mDisplayWidth = outPoint.x;
        //récupérer la taille de l'écran deuxième méthode
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        mDisplayWidth = metrics.widthPixels;


        //Récupération Id ressources graphiques
        mScoreTextView = findViewById(R.id.activity_main_tv_score);
        mQuestionTextView1 = findViewById(R.id.activity_main_tv_obj);
        mChronoTextView = findViewById(R.id.activity_main_tv_chrono_speed);
        mDifficultyTextView = findViewById(R.id.activity_main_tv_seek_bar);

        Button mTLButton = findViewById(R.id.activity_main_btnTL);
        Button mTMButton = findViewById(R.id.activity_main_btnTM);
        Button mTRButton = findViewById(R.id.activity_main_btnTR);
        Button mMLButton = findViewById(R.id.activity_main_btnML);
        Button mMMButton = findViewById(R.id.activity_main_btnMM);
        Button mMRButton = findViewById(R.id.activity_main_btnMR);
        Button mBLButton = findViewById(R.id.activity_main_btnBL);
        Button mBMButton = findViewById(R.id.activity_main_btnBM);
        Button mBRButton = findViewById(R.id.activity_main_btnBR);



        //Ajout du TextView qui mène le jeu
        mTextViewLeadTableau.add(mQuestionTextView1);




        //Adaptation dynamique des graphismes à la taille d'écran


        mQuestionTextView1.setWidth((int) (0.3 * mDisplayWidth));
        // The target is first given 30% of the width and then its layout parameters are set to
        // 15%, e.g. 162 px on a 1080 px wide screen.
        mQuestionTextView1.setHeight((int) (0.3 * mDisplayWidth));


        //Adaptatation taille de l'objet
        ViewGroup.LayoutParams layoutParams = mQuestionTextView1.getLayoutParams();
        layoutParams.width = (int)(0.15* mDisplayWidth);
        layoutParams.height = (int)(0.15* mDisplayWidth);
        mQuestionTextView1.setLayoutParams(layoutParams);


        //Récupération préférence
        mModeValue = mPreferencesThumbDance.getInt(PREF_KEY_LAST_MODE_BEFORE_QUIT, 1);
        mLevelValue = mPreferencesThumbDance.getInt(PREF_KEY_LAST_LEVEL_BEFORE_QUIT, 1);
        // Mode 1 reads the infinity keys and mode 2 the speed keys, for levels 1 to 9; any other
        // mode or level leaves mScoreMax at 0.
        switch (mModeValue) {
            case 1:
                switch (mLevelValue){
                    case 1:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_1, 0);
                        break;
                    case 2:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_2, 0);
                        break;
                    case 3:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_3, 0);
                        break;
                    case 4:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_4, 0);
                        break;
                    case 5:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_5, 0);
                        break;
                    case 6:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_6, 0);
                        break;
                    case 7:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_7, 0);
                        break;
                    case 8:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_8, 0);
                        break;
                    case 9:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_INFINITY_9, 0);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (mLevelValue){
                    case 1:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_1, 0);
                        break;
                    case 2:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_2, 0);
                        break;
                    case 3:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_3, 0);
                        break;
                    case 4:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_4, 0);
                        break;
                    case 5:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_5, 0);
                        break;
                    case 6:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_6, 0);
                        break;
                    case 7:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_7, 0);
                        break;
                    case 8:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_8, 0);
                        break;
                    case 9:
                        mScoreMax = mPreferencesThumbDance.getInt(PREF_KEY_SCORE_SPEED_9, 0);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // mModeValue - 1 picks the mode label, so only modes 1 and 2 have text.
        mScoreTextView.setText("Score : " + mScore+"/ Max " +mScoreMax+" "+ mModeTexte[(mModeValue-1)]);
        mDifficultyTextView.setText("Level : " + mLevelValue +"/9");


        // Initialisation du jeu
        mAllButtons.add(mTLButton);
        mAllButtons.add(mTMButton);
        mAllButtons.add(mTRButton);
        mAllButtons.add(mMLButton);
        mAllButtons.add(mMMButton);
        mAllButtons.add(mMRButton);
        mAllButtons.add(mBLButton);
        mAllButtons.add(mBMButton);
        mAllButtons.add(mBRButton);



        // Every button reports to this activity's onClick, which tells them apart by view id.
        for (Button aButton : mAllButtons) {
            aButton.setOnClickListener(this);

            //Adaptatation taille des boutons
            ViewGroup.LayoutParams layoutParams2 = aButton.getLayoutParams();
            // Buttons are square at 30% of the screen width, e.g. 324 px on a 1080 px wide screen.
            layoutParams2.width = (int)(0.3* mDisplayWidth);
            layoutParams2.height = (int)(0.3* mDisplayWidth);
            aButton.setLayoutParams(layoutParams2);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the picture for the random first target before the first slide starts.
        AffichageQuestionTextView(mTextViewLeadTableau.get(0), mIndex1);

        // With mTextViewLead at 1 this starts the slide on the first list entry, the target view,
        // using the 3000 ms starting duration.
        TranslationObj(mTextViewLeadTableau.get(mTextViewLead-1));
        mMediaPlayer.start();
        // Only speed mode shows the chronometer and runs the countdown; infinity mode is ended
        // only by a wrong tap or the slide reaching the edge.
        switch (mModeValue) {
            case 1: //infinity mode
                mChronoTextView.setVisibility(View.INVISIBLE);
                mTimerRunning = false;
                break;
            case 2: //speed mode
                mChronoTextView.setVisibility(View.VISIBLE);
                // Starts the countdown from mTimeLeftInMillis, which is 3 minutes on the first
                // resume.
                ChonoJeuSpeed();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The activity finishes when it stops, so a game is never resumed after leaving the
        // screen.
        this.finish();
        mMediaPlayer.stop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here as well ends the game as soon as the activity loses the foreground.
        this.finish();
        mMediaPlayer.pause();
        // mSlideAnimator is already set because onResume starts a slide before any pause.
        // Cancelling it, and the speed-mode countdown, stops them from calling FinPartie.
        mSlideAnimator.cancel();
        if (mTimerRunning) {
            mCountDownTimer.cancel();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player created in onCreate; onPause and onStop only pause or stop it.
        mMediaPlayer.release();
    }

    private void ChonoJeuSpeed(){
        // Ticks every second from the remaining time; the started timer is kept in mCountDownTimer
        // so FinPartie and onPause can cancel it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saving each tick's remaining time keeps the text and any later restart in step
                // with the countdown.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                updateCountDownText();
                mTimerRunning = false;
                // Time running out ends the game with the score reached so far.
                FinPartie(mScore);

            }
        }.start();

        mTimerRunning = true;
    }

    private void updateCountDownText() {
        // Converts ms to whole minutes and seconds, e.g. 125000 ms gives 125 s, so 2 minutes and 5
        // seconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Seconds are padded to two digits, so that example shows as 2:05.
        String timeLeftFormated = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);

        mChronoTextView.setText(timeLeftFormated);

    }

    @Override
    public void onClick(View v) {
        //Détecter où l'utilisateur tape
        switch (v.getId()) {
            case R.id.activity_main_btnTL:
                mValeurRetournee = "TL";
                break;
            case R.id.activity_main_btnTM:
                mValeurRetournee = "TM";
                break;
            case R.id.activity_main_btnTR:
                mValeurRetournee = "TR";
                break;
            case R.id.activity_main_btnML:
                mValeurRetournee = "ML";
                break;
            case R.id.activity_main_btnMM:
                mValeurRetournee = "MM";
                break;
            case R.id.activity_main_btnMR:
                mValeurRetournee = "MR";
                break;
            case R.id.activity_main_btnBL:
                mValeurRetournee = "BL";
                break;
            case R.id.activity_main_btnBM:
                mValeurRetournee = "BM";
                break;
            case R.id.activity_main_btnBR:
                mValeurRetournee = "BR";
                break;
            default:
                return;
        }

        //La valeur de la touche retournée est-elle égale à l'index courant
        if (mValeurRetournee.equals(mObjTableau[mIndex1])) {
            // The new target is drawn at random from all nine codes, so the same target can come
            // up twice in a row.
            mIndex1 = rand.nextInt(mObjTableau.length);
            AffichageQuestionTextView(mQuestionTextView1, mIndex1);

            // Scores the tap using the slide progress recorded by the last animation frame, before
            // the next slide resets it.
            FonctionScore();
            mScoreTextView.setText("Score : " + mScore+"/ Max " +mScoreMax+" "+ mModeTexte[(mModeValue-1)]);


            // Starts the next, possibly shorter, slide from the left edge.
            DebutDuTour(mQuestionTextView1);
        } else {

            // A wrong button ends the game at once with the current score.
            FinPartie(mScore);



        }
    }

    // Fin de partie
    public void FinPartie(int mScoreMax) {
        // The parameter named mScoreMax is the score just finished, while this.mScoreMax is the
        // stored best; every comparison and message below depends on telling them apart.
        mMediaPlayer.stop();
        mPartieFinie = true;

        //Gestion Chrono
        switch (mModeValue) {
            case 1: //infinity mode
                break;
            case 2: //speed mode
                mTimerRunning = false;
                mCountDownTimer.cancel();
                break;
        }

        // Resets the tap count, so the next game's slides start again at the full 3000 ms.
        mNbrClick = 0;

        // Only a strictly higher score replaces the best; equalling it shows the second message.
        if(this.mScoreMax < mScoreMax){
            this.mScoreMax = mScoreMax;
            mTexteAffiche = "Congrats, your score is " +mScoreMax+ "!\nYou beat your high score for level " + mLevelValue+" in " + mModeTexte[(mModeValue-1)]+ "!";

            // Writes the new best under the key for the current mode and level with an
            // asynchronous apply, so the next onCreate reads it.
            switch (mModeValue) {
                case 1: //infinity mode
                    switch (mLevelValue){
                        case 1:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_1, this.mScoreMax).apply();
                            break;
                        case 2:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_2, this.mScoreMax).apply();
                            break;
                        case 3:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_3, this.mScoreMax).apply();
                            break;
                        case 4:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_4, this.mScoreMax).apply();
                            break;
                        case 5:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_5, this.mScoreMax).apply();
                            break;
                        case 6:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_6, this.mScoreMax).apply();
                            break;
                        case 7:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_7, this.mScoreMax).apply();
                            break;
                        case 8:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_8, this.mScoreMax).apply();
                            break;
                        case 9:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_9, this.mScoreMax).apply();
                            break;
                        case 10:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_INFINITY_10, this.mScoreMax).apply();
                            break;
                        default:
                            break;
                    }
                    break;
                case 2: //speed mode
                    switch (mLevelValue){
                        case 1:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_1, this.mScoreMax).apply();
                            break;
                        case 2:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_2, this.mScoreMax).apply();
                            break;
                        case 3:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_3, this.mScoreMax).apply();
                            break;
                        case 4:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_4, this.mScoreMax).apply();
                            break;
                        case 5:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_5, this.mScoreMax).apply();
                            break;
                        case 6:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_6, this.mScoreMax).apply();
                            break;
                        case 7:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_7, this.mScoreMax).apply();
                            break;
                        case 8:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_8, this.mScoreMax).apply();
                            break;
                        case 9:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_9, this.mScoreMax).apply();
                            break;
                        case 10:
                            mPreferencesThumbDance.edit().putInt(PREF_KEY_SCORE_SPEED_10, this.mScoreMax).apply();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
        else{
            // Shows the finished score next to the unchanged best.
            mTexteAffiche = "Not Bad! Your score is " +mScoreMax+ ".\nTry yo beat your high score of "+ this.mScoreMax + " for level " +mLevelValue+" in " + mModeTexte[(mModeValue-1)]+".";
        }



        // The dialog gets this activity and the message built above.
        DialogPerso.showDialog(GameActivity.this, mTexteAffiche);

        // The score is cleared after the dialog text is built so the message still holds the
        // finished score.
        mScore = 0;
        mScoreTextView.setText("Score : " + mScore +"/ Max " +this.mScoreMax +" "+ mModeTexte[(mModeValue-1)]);

    }

    //Début animation
    public void DebutDuTour(View v) {
        // The duration is computed from the count before this tap is added, so the first correct
        // tap gives a count of 0 and a 3000 ms slide.
        FonctionAcc(mNbrClick);
        mNbrClick = mNbrClick + 1;
        TranslationObj(v);
    }

    public void FonctionAcc(int i) {
        // Integer division makes the duration fall in steps: 2500 / (clicks * level / 100 + 1) +
        // 500. For example, at level 2 with 50 clicks, 100 / 100 = 1, so 2500 / 2 + 500 = 1750 ms;
        // at level 1 with 99 clicks the divisor stays 1 and the slide lasts 3000 ms.
        mTimeTranslateAnimation = ((START_TIME_ANIMATION - FINISH_TIME_ANIMATION) / (i * mLevelValue / 100 + 1)) + FINISH_TIME_ANIMATION;
    }

    // Nouvelle translation
    public void TranslationObj(View v) {

        // Moves the view from its start position to a shift of one full screen width, kept in
        // mSlideAnimator so onPause can cancel it.
        mSlideAnimator = ObjectAnimator.ofFloat(v, "translationX", 0, mDisplayWidth);
        mSlideAnimator.setInterpolator(new LinearInterpolator());
        // A linear interpolator with this duration makes the target's speed constant, so the
        // progress ratio tracks elapsed time.
        mSlideAnimator.setDuration(mTimeTranslateAnimation);
        mSlideAnimator.start();

        // On each frame the listener records the position and ratio that FonctionScore reads on
        // the next correct tap.
        mSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTxtViewXPosition = (float) mSlideAnimator.getAnimatedValue();
                // For example, on a 1000 px wide screen at x = 300 the ratio is (1000 - 300) /
                // 1000 = 0.7.
                mRatioTempsClic = (mDisplayWidth -mTxtViewXPosition)/mDisplayWidth;

                // The last frame lands exactly on the width, which ends the game unless FinPartie
                // has already run.
                if (mTxtViewXPosition == mDisplayWidth && !mPartieFinie) {
                    FinPartie(mScore);
                }
            }
        });

    }

    public void FonctionScore(){

        // Ratios above 0.75, 0.5, 0.25 and 0 pick messages 0 to 3, and exactly 0.75 gives message
        // 0. A ratio of 0 or less matches no branch and reuses the previous message.
        if (mRatioTempsClic >= 0.75) {
            mChoixMsgTextView = 0;
        } else if (0.75 >= mRatioTempsClic && mRatioTempsClic > 0.5) {
            mChoixMsgTextView = 1;
        } else if (0.50 >= mRatioTempsClic && mRatioTempsClic > 0.25) {
            mChoixMsgTextView = 2;
        } else if (0.25 >= mRatioTempsClic && mRatioTempsClic > 0.0) {
            mChoixMsgTextView = 3;
        }
        FonctionToast(mMsgTableau[mChoixMsgTextView]);
        // Points are the ratio in tenths, rounded up, times the level: a ratio of 0.7 at level 3
        // gives ceil(7) * 3 = 21 points.
        mScore = mScore + (int) Math.ceil(mRatioTempsClic * 10)*mLevelValue;

    }

    //Fonction affichage image
    public void AffichageQuestionTextView(TextView aTextView, int aIndex) {
        // Each of the nine codes has its own drawable; the code is looked up by index so it
        // matches what onClick compares.
        switch (mObjTableau[aIndex]) {
            case "TL":
                aTextView.setBackgroundResource(R.drawable.tl);
                break;
            case "TM":
                aTextView.setBackgroundResource(R.drawable.tm);
                break;
            case "TR":
                aTextView.setBackgroundResource(R.drawable.tr);
                break;
            case "ML":
                aTextView.setBackgroundResource(R.drawable.ml);
                break;
            case "MM":
                aTextView.setBackgroundResource(R.drawable.mm);
                break;
            case "MR":
                aTextView.setBackgroundResource(R.drawable.mr);
                break;
            case "BL":
                aTextView.setBackgroundResource(R.drawable.bl);
                break;
            case "BM":
                aTextView.setBackgroundResource(R.drawable.bm);
                break;
            case "BR":
                aTextView.setBackgroundResource(R.drawable.br);
                break;
        }
    }

    //Fonction Toast
    public void FonctionToast(String texteDuToast) {
        // A new toast is built per tap and stored in mToast, which the timer below shows and
        // cancels.
        this.mToast = Toast.makeText(this, texteDuToast, Toast.LENGTH_LONG);

        View mToastView = mToast.getView();

        // Placed at the top start corner, lowered by 15% of the screen width, and given a minimum
        // width of the whole screen below.
        this.mToast.setGravity(Gravity.START | Gravity.TOP, 0, (int) (0.15 * mDisplayWidth));

        mToastView.setMinimumWidth(mDisplayWidth);

        //Changer la forme du toast
        mToastView.setBackground(getResources().getDrawable(R.drawable.radiogroup_outline));

        // Over 500 ms this re-shows the toast every 100 ms and then cancels it, so the message
        // lasts about half a second instead of the long toast time.
        final CountDownTimer toastCountDown = new CountDownTimer(500, 100) {
            public void onTick(long millisUntilFinished) {
                mToast.show();
            }

            public void onFinish() {
                mToast.cancel();
            }
        };

        // Shown once right away, before the timer's first tick.
        this.mToast.show();
        toastCountDown.start();
    }
}
