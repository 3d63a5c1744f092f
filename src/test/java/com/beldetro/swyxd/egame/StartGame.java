/*
 * Launch helper shared by the game tests. It looks up the package's launch intent, loads the
 * activity class named there, and drives that activity through Robolectric's lifecycle before
 * draining the main looper. start() also makes it runnable alone, printing the started activity.
 */
package com.beldetro.swyxd.egame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Android host's part: launches the manifest's launcher activity and lets its main looper run.
 * Run with: mvn -B -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    static Activity launch() throws Exception {
        // The launcher is taken from the manifest rather than naming gd; a package without a
        // launcher gives a null intent and fails at getComponent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.beldetro.swyxd.egame");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, and the idle after it runs whatever
        // those steps posted to the main thread.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        System.out.println("started: " + launch());
    }
}
