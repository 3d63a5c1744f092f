/*
 * Handles the result of the exit dialog that gd's handler opens: confirming finishes the activity
 * and ends the process, while cancelling only shows a short toast.
 */
package com.beldetro.swyxd.egame;

import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

/**
 * 实现异步回调接口， 在游戏退出界面退出游戏后或者在取消退出游戏后会调用到此方法
 */
class ExitCallback implements GameInterface.GameExitCallback {
	private final gd activity;

	ExitCallback(gd activity) {
		this.activity = activity;
	}

	/**
	 * 确认退出时游戏进行回收等工作
	 */
	@Override
	public void onConfirmExit() {
		activity.finish();
		System.exit(0);
	}

	/**
	 * 取消退出游戏
	 */
	@Override
	public void onCancelExit() {
		Toast.makeText(gd.ingd, "取消退出", Toast.LENGTH_SHORT).show();
	}
}
