/*
 * Finds the Activity currently on screen by reading the window manager's root views through
 * reflection and keeping those whose context is an Activity. getWindowTopViews tries several
 * reflective readers in turn until one yields views. getTopActivity then matches them against the
 * top running task with isForeground. Every failure falls back to the Context the caller passed
 * in, and no state is kept between calls.
 */
package com.dordeTia;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToActivity {
    /**
     * 获取当前的Activity 精确的
     */
    public static Activity getTopActivity(Context mContext) {
        // Any exception here lands in the catch, which returns the caller's context cast to
        // Activity. That includes a null array from getWindowTopViews (views.length), an empty one
        // (views[0]) or a failed cast.
        try {
            View[] views = getWindowTopViews();
            // Returns the first view whose Activity class name equals the top task's top activity,
            // so if two windows share one Activity class the earlier one in the list wins.
            for (int i = 0; i < views.length; i++) {
                // 要运行在前台
                if (isForeground(mContext, views[i].getContext().getClass().getName())) {
                    return (Activity) views[i].getContext();
                }
            }
            //末尾再次试图获取
            View view = views[0];
            Context context;
            if (view != null && view.getContext() instanceof Activity) {
                context = view.getContext();
            } else {
                context = mContext;
            }
            return (Activity) context;
        } catch (Exception e) {
            // 因上面的会发生异常，所以用不精确的方法返回当前的存
            return (Activity) mContext;
        }
    }

    /**
     * 依次尝试各种反射方式获取窗口顶层 View
     */
    public static View[] getWindowTopViews() {
        // The readers run in this fixed order, not chosen by API level. One that throws or returns
        // null or an empty array passes control to the next, and null is returned when all five
        // fail.
        View[] views = null;
        try {
            views = getWindowDecorViewsApi14_16();
        } catch (Exception e) {
        }
        if (views == null || views.length == 0) {
            try {
                views = getWindowDecorViewsApiUp17();
            } catch (Exception e) {
            }
        }
        if (views == null || views.length == 0) {
            try {
                views = getWindowDecorViewsDownApi15();
            } catch (Exception e) {
            }
        }
        if (views == null || views.length == 0) {
            try {
                views = getWindowDecorViewsApiUp19();
            } catch (Exception e) {
            }
        }
        if (views == null || views.length == 0) {
            try {
                views = getWindowDecorViewsApiUpA();
            } catch (Exception e) {
            }
        }

        return views;
    }

    // 只保留 Context 为 Activity 的 view
    private static View[] filterActivityViews(View[] views) {
        if (views == null) {
            return null;
        }
        // Sized for the worst case, then trimmed. For example, 3 views of which 2 belong to
        // Activities fill slots 0 and 1, and copyOf returns an array of length 2. A null element
        // would throw at getContext.
        View[] viewArr = new View[views.length];

        int i = 0;
        for (View view : views) {
            if (view.getContext() instanceof Activity) {
                viewArr[i++] = view;
            }
        }

        return Arrays.copyOf(viewArr, i);
    }

    /**
     * 小于等于api15的方法 获取
     */
    private static View[] getWindowDecorViewsDownApi15() throws Exception {
        // mWindowManager is read with get(null), which works only if that field is static.
        // Otherwise get throws and getWindowTopViews moves on to the next reader.
        Class<?> wmiClass = Class.forName("android.view.WindowManagerImpl");

        Field mViewsField = wmiClass.getDeclaredField("mViews");
        Field mWindowManagerField = wmiClass.getDeclaredField("mWindowManager");
        mViewsField.setAccessible(true);
        mWindowManagerField.setAccessible(true);
        Object wm = mWindowManagerField.get(null);
        View[] viewArr = (View[]) mViewsField.get(wm);

        return filterActivityViews(viewArr);
    }

    /**
     * api14到16的方法获取
     */
    private static View[] getWindowDecorViewsApi14_16() throws Exception {
        Class<?> wmiClass = Class.forName("android.view.WindowManagerImpl");

        Field mViewsField = wmiClass.getDeclaredField("mViews");
        // Unlike getWindowDecorViewsDownApi15, the instance comes from the static field
        // sWindowManager. Exceptions propagate to getWindowTopViews.
        Field mWindowManagerField = wmiClass.getDeclaredField("sWindowManager");
        mViewsField.setAccessible(true);
        mWindowManagerField.setAccessible(true);
        Object wm = mWindowManagerField.get(null);
        View[] viewArr = (View[]) mViewsField.get(wm);
        return filterActivityViews(viewArr);
    }

    /**
     * api17开始 获取当前顶层view
     */
    private static View[] getWindowDecorViewsApiUp17() throws Exception {
        View[] viewArr = null;
        try {
            Class<?> wmGlobalClass = Class.forName("android.view.WindowManagerGlobal");

            Field mViewsField = wmGlobalClass.getDeclaredField("mViews");
            Field mWindowManagerField = wmGlobalClass.getDeclaredField("sDefaultWindowManager");
            mViewsField.setAccessible(true);
            mWindowManagerField.setAccessible(true);
            Object wm = mWindowManagerField.get(null);
            // The cast requires an ArrayList. If mViews is an array or another List type, it
            // throws, the local catch turns that into null, and getWindowTopViews tries the next
            // reader.
            ArrayList<View> viewList = (ArrayList<View>) mViewsField.get(wm);
            viewArr = filterActivityViews(viewList.toArray(new View[0]));
        } catch (Exception e) {

        }
        return viewArr;
    }

    /**
     * 获取当前顶层View（mViews 为数组时）
     */
    private static View[] getWindowDecorViewsApiUp19() throws Exception {
        View[] viewArr = null;
        try {
            Class<?> wmGlobalClass = Class.forName("android.view.WindowManagerGlobal");

            Field mViewsField = wmGlobalClass.getDeclaredField("mViews");
            Field mWindowManagerField = wmGlobalClass.getDeclaredField("sDefaultWindowManager");
            mViewsField.setAccessible(true);
            mWindowManagerField.setAccessible(true);
            Object wm = mWindowManagerField.get(null);
            // Covers mViews held as a View array. Any other type fails the cast and yields null.
            viewArr = filterActivityViews((View[]) mViewsField.get(wm));
        } catch (Exception e) {

        }
        return viewArr;
    }

    /**
     * 获取顶层View（mViews 为 List 时）
     */
    private static View[] getWindowDecorViewsApiUpA() throws Exception {
        View[] viewArr = null;
        try {
            Class<?> wmGlobalClass = Class.forName("android.view.WindowManagerGlobal");

            Field mViewsField = wmGlobalClass.getDeclaredField("mViews");
            Field mWindowManagerField = wmGlobalClass.getDeclaredField("sDefaultWindowManager");
            mViewsField.setAccessible(true);
            mWindowManagerField.setAccessible(true);
            Object wm = mWindowManagerField.get(null);
            // Accepts any List implementation, so it also covers a List that is not an ArrayList.
            List<View> viewList = (List<View>) mViewsField.get(wm);
            viewArr = filterActivityViews(viewList.toArray(new View[0]));
        } catch (Exception e) {

        }
        return viewArr;
    }


    /**
     * 判断当前是否正在顶部
     *
     * @param className 传入相应类名
     */
    private static boolean isForeground(Context context, String className) {
        // A null context or an empty class name counts as not in front.
        if (context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent, and compares its top activity's class name.
        // From API 21 getRunningTasks returns only the caller's own tasks, which is enough to
        // match this app's own Activities.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }

}
