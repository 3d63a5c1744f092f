/*
 * Wraps the EPPayHelper payment SDK. ep_init records the top activity, initialises payment and
 * installs a listener that logs each result code, calling gd.paysuccess() only for 4001. ep_order
 * then starts a payment on the recorded activity, so ep_init must run first.
 */
package com.dordeTia;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.epplus.publics.EPPayHelper;
import com.beldetro.swyxd.egame.gd;

public class BuyOrder {
    public static Activity m_activity;

    public static void ep_init(Context context){
        m_activity = ToActivity.getTopActivity(context);
        EPPayHelper.getInstance(context).initPay( true,"");
        // new Handler() binds to the calling thread's Looper, so ep_init must be called on a
        // thread that has one, and results are delivered on that thread. Codes not listed are only
        // printed.
        EPPayHelper.getInstance(context).setPayListen(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                System.out.println(msg);
                switch(msg.what) {
                    case 1070: System.out.println("error");
                        break;
                    case 1078: System.out.println("error");
                        break;
                    case 4002: System.out.println("error");
                        break;
                    case 4010: System.out.println("初始化成功");
                        break;
                    case 4001: System.out.println("success");
                        gd.paysuccess();
                        break;
                }
            }
        });
    }

    /**
     * money and name go to pay unchanged; m_activity stays null until ep_init has run.
     */
    public static void ep_order(int money,String name){
        EPPayHelper.getInstance(m_activity).pay(money,name,"123");
    }
}
