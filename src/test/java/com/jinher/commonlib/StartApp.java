/*
 * Renders the logged-in first screen, then the screen behind each main-menu entry in turn, into
 * files to look at; it asserts nothing. An entry that starts an activity has that activity built
 * and drawn, and an entry that changes MainActivity in place has MainActivity drawn.
 */
package com.jinher.commonlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (MainActivity) against the stub server started by the README's command, passes the
 * stand-in login, and draws the first screen to target/start.png, then each menu item's screen to
 * target/start-N.png. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.answerLogin(main, "登录");
        AppTest.waitFor(() -> false);
        AppTest.drawPng(main, "target/start.png");
        // The entries come from the app's main_menu array, so a new entry gets its picture without
        // a change here; the index i names the file, so the first entry gives start-0.png.
        String[] items = main.getResources().getStringArray(R.array.main_menu);
        for (int i = 0; i < items.length; i++) {
            AppTest.find(main.findViewById(R.id.main_menu), items[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own tap started; null means the tap stayed in MainActivity.
            Intent started = shadowOf(main).getNextStartedActivity();
            Activity screen = started == null ? main
                    : Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            // Lets loading settle before drawing; the condition never holds.
            AppTest.waitFor(() -> false);
            AppTest.drawPng(screen, "target/start-" + i + ".png");
        }
    }
}
