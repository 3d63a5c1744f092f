/*
 * Robolectric tests of JsBridge.handleCall. Each call is a JSON string, and the callbacks it
 * produces are caught by a MessageSink that appends them to a list. The helper clears the list,
 * makes the call, polls because the callback arrives later, and then expects exactly one message.
 * The tests cover the toast function's text, its duration threshold, its delay and its callback,
 * plus the error callbacks for bad input.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * The sink may be called from another thread while the test thread polls, so a thread-safe
     * list is used.
     */
    private final List<BridgeMessage> sent = new CopyOnWriteArrayList<>();
    private final JsBridge bridge = new JsBridge(RuntimeEnvironment.getApplication(), sent::add);

    private BridgeMessage callbackOf(String call) throws Exception {
        sent.clear();
        bridge.handleCall(call);
        // Waits at most 100 × 50 ms = 5 s and leaves the loop as soon as the first callback lands.
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Exactly one, so a duplicate callback that has already arrived fails the test here.
        assertEquals(1, sent.size());
        return sent.get(0);
    }

    @Test
    public void toastIsShownAndCalledBack() throws Exception {
        long start = System.currentTimeMillis();
        BridgeMessage callback = callbackOf("{\"clientId\":\"c1\",\"func\":\"toast\",\"bundleName\":\"b\","
                + "\"param\":{\"content\":\"hello\",\"duration\":2500}}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // A duration of 2500 maps to LENGTH_LONG and 2499 to LENGTH_SHORT below, so 2500 is the
        // boundary.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The callback comes at least 3500 ms after the call for a long toast, so the bridge waits
        // before it answers.
        assertTrue(System.currentTimeMillis() - start >= 3500);
        assertEquals("c1", callback.getClientId());
        // The callback param carries toastCallBack as the string "true", not a boolean.
        assertEquals("true", callback.getParam().getString("toastCallBack"));

        callbackOf("{\"clientId\":\"c2\",\"func\":\"toast\",\"bundleName\":\"b\","
                + "\"param\":{\"content\":\"short\",\"duration\":2499}}");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void badCallsGetErrorCallbacks() throws Exception {
        // An empty func yields INVALID_PARAMETER, still addressed to the caller's clientId.
        BridgeMessage invalid = callbackOf("{\"clientId\":\"c3\",\"func\":\"\",\"bundleName\":\"b\",\"param\":{}}");
        assertEquals("c3", invalid.getClientId());
        assertEquals(BridgeMessage.ErrorCode.INVALID_PARAMETER.ordinal(), invalid.getParam().getInt("error"));

        // A missing param yields RUNTIME_ERROR rather than INVALID_PARAMETER.
        BridgeMessage noParam = callbackOf("{\"clientId\":\"c4\",\"func\":\"toast\",\"bundleName\":\"b\"}");
        assertEquals(BridgeMessage.ErrorCode.RUNTIME_ERROR.ordinal(), noParam.getParam().getInt("error"));

        sent.clear();
        // A call without clientId and text that is not JSON both produce no callback at all; 200
        // ms is the time allowed for any stray message.
        bridge.handleCall("{\"func\":\"toast\",\"bundleName\":\"b\",\"param\":{}}");
        bridge.handleCall("not json");
        Thread.sleep(200);
        assertTrue(sent.isEmpty());
    }
}
