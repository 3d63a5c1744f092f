/*
 * Turns a billing result into a toast and, on success, tells native code which item was bought.
 * The item is read from gd.toolindex, which Pay sets before it places the order.
 */
package com.beldetro.swyxd.egame;

import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

/**
 * 命令支付接口回调类，按结果提示并在成功时发放道具。
 */
class PayCallback implements GameInterface.IPayCallback {

	private final gd activity;

	PayCallback(gd activity) {
		this.activity = activity;
	}

	/**
	 * @param resultCode
	 *            成功失败状态编码 1=成功、2=失败、其他=取消
	 * @param billingIndex
	 *            计费点
	 * @param obj
	 *            附加返回值，"10"表示短信计费超时
	 */
	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {

		String result = "";

		switch (resultCode) {

		case 1:

			if ("10".equals(obj.toString())) {
				result = "短信计费超时";
			} else {
				// toolindex starts at 1, so type 3 names BUTTONS[2]; the same index is passed to
				// sc so native code grants that item.
				result = "购买道具：[" + gd.BUTTONS[gd.toolindex - 1] + "] 成功！";
				activity.sc(gd.toolindex);
			}
			break;
		case 2:
			result = "购买道具：[" + gd.BUTTONS[gd.toolindex - 1] + "] 失败！";
			break;
		default:
			result = "购买道具：[" + gd.BUTTONS[gd.toolindex - 1] + "] 取消！";
			break;
		}

		Toast.makeText(gd.ingd, result, Toast.LENGTH_SHORT).show();

	}
}
