package com.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Asks the user for a phone number, requests a payment URL for a product from a server, and opens
 * it in WebViewActivity. byphonenum shows the dialog. On a valid entry, a worker thread runs
 * buyUrl. The handler then receives the response on the thread that created it, stores it in User
 * and starts the activity. The static mactivity links these steps, so byphonenum must set it
 * before any message arrives.
 */
public class payUtil {

	private static Activity mactivity;
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			// result is null when the request failed, and that null is still stored and the
			// activity still started.
			String result = data.getString("value");
			System.out.println(result + "");
			User.setUrl(data.getString("value"));
			Intent intent = new Intent();
			intent.setClass(mactivity, WebViewActivity.class);
			mactivity.startActivity(intent);

			Log.i("mylog", "请求结果为-->" + result);
		}

	};

	public static void byphonenum(final Activity activity,
			final String ProductId) {
		mactivity = activity;
		final EditText edt = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("请输入您的手机号")
				.setIcon(android.R.drawable.ic_dialog_info).setView(edt)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						System.out.println("edt.length:" + edt.length()
								+ "edt:" + edt.getText().toString());

						// Only the length is checked, so any 11 characters proceed. Other lengths
						// print a message, and the dialog closes without a request.
						if (edt.length() == 11) {
							// The network call runs off the main thread, and its result returns
							// through handler.
							new Thread(new Runnable() {

								@Override
								public void run() {
									Message msg = new Message();
									Bundle data = new Bundle();
									data.putString("value",
											buyUrl(edt.getText().toString(),
													ProductId));
									msg.setData(data);
									handler.sendMessage(msg);
								}
							}).start();

						} else {
							System.out.println("请输入正确手机号");
						}
					}
				}).setNegativeButton("取消", null).show();

	}

	public static String buyUrl(String phonenum, String ProductId) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		// The pattern yields 17 characters. Dropping the first leaves 16, from the second digit of
		// the year through the milliseconds.
		String orderId = dateFormat.format(new Date()).substring(1, 17);
		System.out.println(orderId);

		// The host comes from the pay.server system property, with a default as fallback. The
		// phone number and product id are inserted without URL encoding.
		String url = "http://" + System.getProperty("pay.server", "203.0.113.1:836") + "/GetUrl.aspx?Mobile="
				+ phonenum
				+ "&Cpid=YOUR_CP_ID&lFinSign=YOUR_SIGN&OrderId="
				+ orderId
				+ "&ProductId=" + ProductId + "&gameid=YOUR_GAME_ID";

		return executeHttpGet(url);

	}

	public static String executeHttpGet(String urls) {
		// Stays null on any exception, and callers receive it unchanged.
		String result = null;
		HttpURLConnection con = null;
		InputStreamReader isr = null;
		try {
			URL url = new URL(urls);

			con = (HttpURLConnection) url.openConnection();
			isr = new InputStreamReader(con.getInputStream());
			BufferedReader br = new BufferedReader(isr);
			StringBuffer stbuff = new StringBuffer();
			String line = br.readLine();
			while (line != null) {
				stbuff.append(line);
				line = br.readLine();
			}
			result = stbuff.toString();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();

		} finally {
			if (con != null)
				con.disconnect();
			if (isr != null)
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}

		return result;
	}

}
