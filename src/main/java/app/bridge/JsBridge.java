/*
 * Takes JSON call strings, turns each into a call message and runs the requested function on the
 * Android main thread, answering through the MessageSink. handleCall parses and checks the string,
 * dispatchCall hands it to a CallRunnable through runOnMainThread, handleFunc picks the function,
 * and sendCallback builds error replies. The only function handled is toast. Its completion is
 * reported later by a ToastTimerTask scheduled on the bridge's shared Timer.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private Context context;
    MessageSink listener;
    /**
     * One Timer, and so one background thread, per bridge; every toast's completion task runs on
     * it in the order it was scheduled.
     */
    private final Timer timer = new Timer();

    public JsBridge(Context context, MessageSink listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A missing clientId, param, func or bundleName makes getString or getJSONObject throw. The
     * catch then replies RUNTIME_ERROR, but only if clientId was already read, because without it
     * there is nowhere to answer. An empty clientId is dropped without any reply.
     */
    public void handleCall(String msg) {
        String clientId = null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            clientId = jsonObject.getString("clientId");
            if (TextUtils.isEmpty(clientId)) {
                return;
            }

            JSONObject param = jsonObject.getJSONObject("param");
            String func = jsonObject.getString("func");
            String bundleName = jsonObject.getString("bundleName");

            BridgeMessage message = new BridgeMessage("call");
            message.setBundleName(bundleName);
            message.setFunc(func);
            message.setParam(param);
            message.setClientId(clientId);

            dispatchCall(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(clientId)) {
                try {
                    sendCallback(clientId, BridgeMessage.ErrorCode.RUNTIME_ERROR, true);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * A null message is ignored. An empty func is answered at once with INVALID_PARAMETER and
     * never reaches the main thread.
     */
    public void dispatchCall(BridgeMessage message) throws JSONException {
        if (message != null) {
            if (TextUtils.isEmpty(message.getFunc())) {
                sendCallback(message.getClientId(), BridgeMessage.ErrorCode.INVALID_PARAMETER, true);
            } else {
                runOnMainThread(new CallRunnable(this, message));
            }
        }
    }

    final void sendCallback(String clientId, BridgeMessage.ErrorCode errorCode, boolean isImmediate) throws JSONException {
        if (!TextUtils.isEmpty(clientId)) {
            JSONObject param = new JSONObject();
            // The error travels as the enum's ordinal, so reordering the BridgeMessage.ErrorCode
            // constants changes the numbers the receiver gets.
            param.put("error", errorCode.ordinal());
            BridgeMessage message = new BridgeMessage("callback");
            message.setParam(param);
            message.setClientId(clientId);
            if (isImmediate) {
                listener.send(message);
            } else {
                dispatchCall(message);
            }
        }
    }

    private static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            // On the main thread the runnable runs synchronously, before handleCall returns; from
            // any other thread it is posted to the main looper and runs later.
            boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
            if (isMainThread) {
                runnable.run();
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable);
            }

        }
    }

    /**
     * Only the func "toast" is recognised, and any other name yields INVALID_PARAMETER, which
     * CallRunnable sends back. A null message counts as success.
     */
    final BridgeMessage.ErrorCode handleFunc(BridgeMessage message) {
        if (message != null) {
            if ("toast".equals(message.getFunc())) {
                showToast(message);
            } else {
                return BridgeMessage.ErrorCode.INVALID_PARAMETER;
            }
        }
        return BridgeMessage.ErrorCode.NONE_ERROR;
    }

    private void showToast(BridgeMessage message) {
        JSONObject param = message.getParam();
        String content = param.optString("content");
        int duration = param.optInt("duration");
        // For example, a duration of 3000 gives LENGTH_LONG and a callback after 3500 ms. A
        // missing or smaller duration, such as the 0 that optInt returns when the key is absent,
        // gives LENGTH_SHORT and 2000 ms.
        int showTime = duration >= 2500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, content, showTime).show();
        timer.schedule(new ToastTimerTask(this, message), showTime == Toast.LENGTH_LONG ? 3500 : 2000);
    }
}
