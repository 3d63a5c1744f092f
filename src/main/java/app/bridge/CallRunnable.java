/*
 * Carries one call request to the main thread, where run asks JsBridge.handleFunc to perform it. A
 * NONE_ERROR result sends nothing from here, and any other result is sent straight back to the
 * request's clientId as an immediate callback.
 */
package app.bridge;

import org.json.JSONException;

class CallRunnable implements Runnable {
    final JsBridge bridge;
    final BridgeMessage request;

    CallRunnable(JsBridge bridge, BridgeMessage message) {
        this.bridge = bridge;
        this.request =message;
    }

    public void run() {
        BridgeMessage.ErrorCode state = bridge.handleFunc(request);
        if (state != BridgeMessage.ErrorCode.NONE_ERROR) {
            try {
                bridge.sendCallback(request.getClientId(), state, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
