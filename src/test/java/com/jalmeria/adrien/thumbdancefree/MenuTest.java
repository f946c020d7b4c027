package com.jalmeria.adrien.thumbdancefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("ThumbDanceFreeFile", Context.MODE_PRIVATE);

    private LaunchingActivity menu() {
        return Robolectric.buildActivity(LaunchingActivity.class).setup().get();
    }

    private Button menuButton(LaunchingActivity menu, int index) {
        ViewGroup root = menu.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void startsOnTheMenuWithItsTitleAndThreeButtons() {
        LaunchingActivity menu = menu();
        assertEquals("Thumb Dance Game Free!", menu.getSupportActionBar().getTitle());
        assertEquals("Play", menuButton(menu, 0).getText().toString());
        assertEquals("Mode", menuButton(menu, 1).getText().toString());
        assertEquals("Scores", menuButton(menu, 2).getText().toString());
    }
}
