package com.pay.util;

import android.content.Context;

/**
 * Looks up resource ids by name at run time in the caller's package, for the id, string and layout
 * types. getIdentifier returns 0 when no such resource exists.
 */
public class IdUtil {
	/**
	 * findViewById目标控件ID
	 */
	public static final int getIdId(String name,Context context){
	    return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
	/**
	 * 目标String标签ID
	 */
	public static final int getStringId(String name,Context context){
	    return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
	/**
	 * 目标布局文件ID
	 */
	public static final int getLayoutId(String name,Context context){
	    return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
