/*
 * Robolectric tests of the phone-number pay flow and of IdUtil's lookup of resources by name. The
 * pay test starts PayUrlServer on a free loopback port, points payUtil at it through the
 * pay.server property, and drives payUtil's phone dialog. A valid number leads, after a fetch that
 * completes later, to a WebViewActivity intent, and User then holds the returned URL that the
 * activity loads.
 */
package com.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.beldetro.swyxd.egame.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import payserver.PayUrlServer;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    /**
     * Opens payUtil's input dialog for product P7, types the number and presses the positive
     * button.
     */
    private static void enter(Activity activity, String phone) {
        payUtil.byphonenum(activity, "P7");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入您的手机号", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void phoneNumberOpensThePayPage() throws Exception {
        HttpServer server = PayUrlServer.start(0);
        // Port 0 lets the OS choose, so the real port is read back; the property is cleared in
        // finally so that other tests don't see it.
        System.setProperty("pay.server", "127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            // A 7-digit number starts no activity.
            enter(activity, "1380000");
            assertNull(shadowOf(activity).getNextStartedActivity());

            enter(activity, "13800000000");
            Intent intent = null;
            // Polls for up to 5 s, idling the main looper each time, because the start happens
            // only after the URL fetch completes.
            for (int i = 0; i < 100 && intent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            String url = User.getUrl();
            // The server builds the pay URL from the request's query, so the URL contains the
            // number as Mobile and the product as ProductId.
            assertTrue(url, url.contains("Mobile=13800000000") && url.contains("ProductId=P7"));

            Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            // WebViewActivity sets the WebView as its content view, so the WebView is the only
            // child of the content frame.
            WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            System.out.println("WebView loaded " + url);
        } finally {
            System.clearProperty("pay.server");
            server.stop(0);
        }
    }

    @Test
    public void resourceIdsByName() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals(R.string.app_name, IdUtil.getStringId("app_name", activity));
        // Unknown names give 0 rather than throwing, for string, id and layout lookups alike.
        assertEquals(0, IdUtil.getStringId("no_such_name", activity));
        assertEquals(0, IdUtil.getIdId("no_such_name", activity));
        assertEquals(0, IdUtil.getLayoutId("no_such_name", activity));
    }
}
