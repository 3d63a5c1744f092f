package com.pay.util;

/**
 * Holds one static URL, which payUtil sets before opening WebViewActivity.
 */
public class User {
	private static String url;

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		User.url = url;
	}
}
