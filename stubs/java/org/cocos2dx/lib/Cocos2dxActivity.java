/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here:
 * a plain Activity, so that the game's activity can start without the engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty here, unlike cocos2d-x, whose onCreate sets up the GL view and engine.
 */
public abstract class Cocos2dxActivity extends Activity {
}
