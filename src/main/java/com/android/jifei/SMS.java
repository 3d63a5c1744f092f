/*
 * Static entry points that all forward to gd.ingd.jifei. The three menu actions pass the fixed ids
 * -1, -2 and -3, and jifei passes its id unchanged. isMusic always returns true, and getString
 * always returns the same constant.
 */
package com.android.jifei;

import com.beldetro.swyxd.egame.gd;

public class SMS {
    /**
     * 音乐开关
     */
    public static boolean isMusic(){
        return true;
    }

    /**
     * 更多
     */
    public static void gameMore() {
        gd.ingd.jifei(-1);
    }

    /**
     * 退出游戏
     */
    public static void gameEXit() {
        gd.ingd.jifei(-2);
    }

    /**
     * 游戏
     */
    public static void game() {
        gd.ingd.jifei(-3);
    }

    /**
     * 计费
     */
    public static void jifei(int id) {
        gd.ingd.jifei(id);
    }

    public static String getString(){
        return "yyyyyyXXX";

    }
}
