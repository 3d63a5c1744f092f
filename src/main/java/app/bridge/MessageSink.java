/*
 * Single-method receiver that takes each message the bridge sends toward the page.
 */
package app.bridge;

/**
 * JsBridge 的接收方，收下发往页面的消息。
 */
public interface MessageSink {
    void send(BridgeMessage message);
}
