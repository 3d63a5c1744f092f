/*
 * Stand-in for the EP pay SDK's EPPayHelper, a billing service that is not rebuilt here.
 * It takes no money and answers unpaid (4002) to every order; only a test's own call
 * to setPaid(true) makes it answer paid (4001). After initPay the listener gets 4010.
 */
package com.epplus.publics;

import android.content.Context;
import android.os.Handler;

public class EPPayHelper {
    private static final EPPayHelper INSTANCE = new EPPayHelper();
    private static boolean paid;

    private boolean initialized;
    private Handler listener;

    public static EPPayHelper getInstance(Context context) {
        return INSTANCE;
    }

    public static void setPaid(boolean paid) {
        EPPayHelper.paid = paid;
    }

    public void initPay(boolean debug, String channel) {
        initialized = true;
    }

    public void setPayListen(Handler listener) {
        this.listener = listener;
        if (initialized) {
            listener.sendEmptyMessage(4010);
        }
    }

    public void pay(int money, String name, String orderId) {
        System.out.println("EPPayHelper.pay " + money + " " + name + " " + orderId);
        listener.sendEmptyMessage(paid ? 4001 : 4002);
    }
}
