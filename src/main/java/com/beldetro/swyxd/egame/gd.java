/*
 * Cocos2d-x activity that loads the native game library and links it to billing and exit prompts.
 * Callers post a command id through jifei. The handler then acts on it on the main thread: it
 * shows a toast, opens the exit dialog, or calls Pay with the id minus one. Pay records toolindex,
 * maps it to a name and amount, and places the order on the UI thread. The result later reaches
 * native code through sc. onCreate must run first, because it sets up BuyOrder and the static ingd
 * and payCallback that the callbacks use.
 */
package com.beldetro.swyxd.egame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.dordeTia.BuyOrder;

import org.cocos2dx.lib.Cocos2dxActivity;

public class gd extends Cocos2dxActivity {
	
	
		// 计费支付接口IPayCallback
		public static GameInterface.IPayCallback payCallback;

		static final String[] BUTTONS = { "1元礼包", "2元礼包", "4元礼包", "6元礼包","8元礼包","10元礼包","12元礼包","15元礼包","20元礼包" };
		
		public static int toolindex = 0; // 道具编号
		
		static{     System.loadLibrary("game"); }
		
		final void Pay(int type)
	    {	
			int m_money = 0;
			String m_name = "";
			// Stored before the order so PayCallback can look up the item later. Types outside 1
			// to 9 leave the name empty and the amount zero.
			toolindex = type;

			switch (type)
			{
				case 1:
					m_name = "10个钻石";
					m_money = 100;
					break;
				case 2:
					m_name = "20个钻石";
					m_money = 200;
					break;
				case 3:
					m_name = "40个钻石";
					m_money = 400;
					break;
				case 4:
					m_name = "60个钻石";
					m_money = 600;
					break;
				case 5:
					m_name = "80个钻石";
					m_money = 800;
					break;
				case 6:
					m_name = "100个钻石";
					m_money = 1000;
					break;
				case 7:
					m_name = "120个钻石";
					m_money = 1200;
					break;
				case 8:
					m_name = "150个钻石";
					m_money = 1500;
					break;
				case 9:
					m_name = "200个钻石";
					m_money = 2000;
					break;
			}
			
			final int money= m_money;
			final String name = m_name;
			
			runOnUiThread(new Runnable() {
	             public void run(){
	                 BuyOrder.ep_order(money, name);
	             }
			});
			
					
	    }
		
		public native void sc(int index);
		
		public static void paysuccess(){
			System.out.println("成功:"+toolindex);
			gd g= new gd();
			g.sc(toolindex);
		}
		
		
	    Context context;
	    
	    Activity thisActivity;
		
		public static gd ingd;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			BuyOrder.ep_init(this);
			payCallback = new PayCallback(this);
			ingd = gd.this;
	        context = gd.this;
	        thisActivity = gd.this;
		}
		
		
		// 更新UI须在主线程进行，其他线程通过Handler发送消息，what为指令编号
		
		public void jifei(int id) {
			Message message =new Message();
			message.what =id;
			handler.sendMessage(message);
		}
		
		private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				if (msg.what == -3) {
					Toast.makeText(context, "宝石不足啦，赶快去商店买点宝石！！！" , Toast.LENGTH_SHORT).show();
				} else if (msg.what == -1) {
				} else if(msg.what == -2) 
				{
					GameInterface.exit(context, new ExitCallback(gd.this));
				}else if(msg.what >=2)
				{
					// Ids start at 2, so id 2 buys type 1 and id 10 buys type 9. Larger ids still
					// reach Pay but match no case.
					Pay(msg.what-1);
				} 
				
			}
		};
		
/**
 * 获取计费号
 * @param index 道具编号
 * @return 计费号
 */
		private String getBillingIndex(int index) {
			String billingIndex = "";
			
			if(index<9){
				billingIndex = "00" + index;
			}
			else {
				billingIndex = "00" +  index;
			}
			
			return billingIndex;
		}
		
	
}
