/*
 * Sends the delayed completion notice for a toast. After the delay chosen in JsBridge.showToast,
 * run builds a callback carrying toastCallBack "true" for the original request's clientId and
 * hands it to the bridge's MessageSink on the Timer's background thread, not the main thread.
 */
package app.bridge;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class ToastTimerTask extends TimerTask {
    final JsBridge bridge;
    final BridgeMessage request;

    ToastTimerTask(JsBridge bridge, BridgeMessage request) {
        this.bridge = bridge;
        this.request = request;
    }

    public void run() {
        JSONObject param = new JSONObject();
        try {
            param.put("toastCallBack", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BridgeMessage message = new BridgeMessage("callback");
        message.setClientId(request.getClientId());
        message.setParam(param);
        bridge.listener.send(message);
    }
}
