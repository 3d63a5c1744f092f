/*
 * Checks that the launcher activity is a gd that registers itself both as gd.ingd and as
 * BuyOrder.m_activity, and that ToActivity reports it as the top activity.
 */
package com.beldetro.swyxd.egame;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordeTia.BuyOrder;
import com.dordeTia.ToActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsGdAndInitsBilling() throws Exception {
        Activity activity = StartGame.launch();
        assertTrue(activity instanceof gd);
        assertSame(activity, gd.ingd);
        // Only setup() and a looper idle ran, so billing is hooked to the activity during launch.
        assertSame(activity, BuyOrder.m_activity);
    }

    @Test
    public void topActivityIsTheRunningGame() throws Exception {
        Activity activity = StartGame.launch();
        assertSame(activity, ToActivity.getTopActivity(activity));
    }
}
