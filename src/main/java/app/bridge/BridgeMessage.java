/*
 * Holds one message between the page and the bridge. The type is fixed when the message is built,
 * and the bundle name, function, JSON parameters and client id are filled in afterwards by
 * setters.
 */
package app.bridge;

import org.json.JSONObject;

/**
 * 页面与 JsBridge 之间的一条消息（"call" 或 "callback"）。
 */
public class BridgeMessage {
    /**
     * JsBridgeTest reads the ordinal of an error from the callback's "error" param, so reordering
     * these constants changes the numbers the page receives.
     */
    public enum ErrorCode {
        NONE_ERROR, INVALID_PARAMETER, RUNTIME_ERROR
    }

    private final String type;
    private String bundleName;
    private String func;
    private JSONObject param;
    private String clientId;

    public BridgeMessage(String type) {
        this.type = type;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
