/*
 * Robolectric tests of the game's billing paths. Each test launches the launcher activity through
 * StartGame, then redirects stdout so that the orders EPPayHelper prints can be read. The run
 * helper clears the captured text, makes a call, drains the main looper so that posted handler
 * messages are handled, and returns what was printed. gd.toolindex and EPPayHelper's paid flag are
 * static and shared between tests, so restore resets the flag and each test sets toolindex itself.
 */
package com.beldetro.swyxd.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.android.jifei.SMS;
import com.epplus.publics.EPPayHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void launch() throws Exception {
        StartGame.launch();
        // Redirected after launch, so launch-time output is not captured; true turns on autoflush
        // for println.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // The paid flag is static, so without this a test that sets it would leak into the next
        // one.
        EPPayHelper.setPaid(false);
    }

    private String run(Runnable call) throws Exception {
        out.reset();
        call.run();
        // Idling the main looper delivers the 4001 or 4002 handler message before the output is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString("UTF-8");
    }

    @Test
    public void giftPackIsGrantedOnlyWhenPaid() throws Exception {
        String unpaid = run(() -> SMS.jifei(3));
        // Index 3 sets toolindex to 2 and orders 200 under the printed name and order id; an
        // unpaid answer prints error and never 成功.
        assertEquals(2, gd.toolindex);
        assertTrue(unpaid, unpaid.contains("EPPayHelper.pay 200 20个钻石 123"));
        assertTrue(unpaid, unpaid.contains("error"));
        assertFalse(unpaid, unpaid.contains("成功"));

        EPPayHelper.setPaid(true);
        String paid = run(() -> SMS.jifei(3));
        // A paid answer prints 成功 followed by the tool index, here 2.
        assertTrue(paid, paid.contains("成功:2"));

        gd.toolindex = 0;
        // toolindex is reset first because it keeps the last value; jifei(1) then prints nothing
        // and leaves it at 0.
        String none = run(() -> SMS.jifei(1));
        assertEquals("", none);
        assertEquals(0, gd.toolindex);
    }

    @Test
    public void notEnoughGemsShowsToast() throws Exception {
        // With no gems, game() shows this toast instead of ordering.
        run(SMS::game);
        assertEquals("宝石不足啦，赶快去商店买点宝石！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitScreenCancelKeepsTheGame() throws Exception {
        run(SMS::gameEXit);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's negative button leads to onCancelExit, which shows 取消退出 and leaves gd
        // running.
        run(() -> dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(gd.ingd.isFinishing());
    }

    @Test
    public void moreGamesMusicAndString() throws Exception {
        // gameMore shows neither a toast nor a dialog, while isMusic and getString return fixed
        // values.
        run(SMS::gameMore);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(SMS.isMusic());
        assertEquals("yyyyyyXXX", SMS.getString());
    }

    @Test
    public void billingResultShowsItsText() throws Exception {
        // The toast names the item from toolindex, so 2 gives [2元礼包].
        gd.toolindex = 2;
        // resultCode 1 with obj "0" is success and with obj "10" is the timeout text; 2 is failure
        // and 0 is cancel.
        gd.payCallback.onResult(1, "002", "0");
        assertEquals("购买道具：[2元礼包] 成功！", ShadowToast.getTextOfLatestToast());
        gd.payCallback.onResult(1, "002", "10");
        assertEquals("短信计费超时", ShadowToast.getTextOfLatestToast());
        gd.payCallback.onResult(2, "002", "0");
        assertEquals("购买道具：[2元礼包] 失败！", ShadowToast.getTextOfLatestToast());
        gd.payCallback.onResult(0, "002", "0");
        assertEquals("购买道具：[2元礼包] 取消！", ShadowToast.getTextOfLatestToast());
    }
}
