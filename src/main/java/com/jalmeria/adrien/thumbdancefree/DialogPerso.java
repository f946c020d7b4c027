package com.jalmeria.adrien.thumbdancefree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

/**
 * End-of-game dialog: shows the text built by GameActivity.FinPartie and can only be left by
 * starting a new game or going back to the menu.
 */
public class DialogPerso {

    public static void showDialog(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Play again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, GameActivity.class));
                    }
                })
                // LancerJeu finished the menu before the game started, so it is started again.
                .setNegativeButton("Menu", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LaunchingActivity.class));
                    }
                })
                .show();
    }
}
