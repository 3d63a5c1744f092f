/*
 * Declares the callbacks a proxy implements: onCreate with an Intent, onDestroy, onKeyDown
 * returning a boolean, and setActivity for the Activity it works with.
 */
package com.obnotix.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public interface ProxyInterface {

    void onCreate(Intent intent);

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void setActivity(Activity activity);

}
