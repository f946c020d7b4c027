/*
 * Serves as the entry screen: onCreate styles the action bar and inflates the layout, and three
 * click handlers open the game, the mode and difficulty settings, or the score chart. A static
 * field exposes the live instance through getInstance and goes back to null when that instance is
 * destroyed.
 */
package com.jalmeria.adrien.thumbdancefree;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class LaunchingActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared when that instance is destroyed, so it holds the most recently
     * created instance while it lives and is null otherwise.
     */
    public static LaunchingActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Thumb Dance Game Free!");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable( R.drawable.radiogroup_outline));
        setContentView(R.layout.activity_launching);
        instance = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance that is being destroyed from clearing a newer one that
        // a later onCreate already stored.
        if (instance == this) {
            instance = null;
        }
    }

    public void LancerJeu(View view) {
        // Unlike the other two handlers, this one finishes the launcher so it is not left on the
        // back stack under the game. finish only schedules the removal, so startActivity still
        // runs from here.
        Intent intent =new Intent(this, GameActivity.class);
        finish();
        startActivity(intent);
    }

    public void ChoixModeDifficulte(View view) {
        startActivity(new Intent(this, ModeActivity.class));
    }

    public void AfficherScores(View view) {
        startActivity(new Intent(this, ScoreActivity.class));
    }

    public static LaunchingActivity getInstance(){
        return instance;
    }
}
