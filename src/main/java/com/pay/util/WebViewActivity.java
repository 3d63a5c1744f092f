/*
 * Shows a pay page: onCreate builds a full-screen WebView and loads whatever URL User.getUrl()
 * holds at that moment.
 */
package com.pay.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 打开 User.getUrl() 中的支付页面。
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// The URL is read from static state, not from the Intent, so User must already hold it
		// when this activity is created.
		webView.loadUrl(User.getUrl());
	}
}
