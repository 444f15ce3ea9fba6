/*
 * Checks which NetCallback hooks ApiClient's request wrapper calls, and in what order, for a
 * server error code, an empty answer and a refused connection. Each test executes a request with a
 * Recorder on a bare activity. It then waits until onLoadFinish has run and compares the recorded
 * call string and code.
 */
package com.valmevan.app.net;

import android.app.Activity;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

/** The request wrapper's outcomes through ApiClient against the API server replacement. */
public class ApiClientTest extends AccountServerTest {

    /** Records which outcome a request reached, and in what order the hooks ran. */
    static class Recorder<T> extends NetCallbacks.NetCallback<T> {
        /**
         * Hooks append in the order they run, so a full success would read "start data finish".
         */
        final StringBuilder calls = new StringBuilder();
        int code;
        String msg;

        @Override public void onStart() { calls.append("start "); }
        @Override public void getData(T d, boolean fromCache) { calls.append("data "); }
        /**
         * Keeps the error code and message; the flag-only hooks below store their flag in the same
         * code field.
         */
        @Override public void onError(int c, String m) { code = c; msg = m; calls.append("error "); }
        @Override public void noData(int flag) { code = flag; calls.append("nodata "); }
        @Override public void onNetError(int flag) { code = flag; calls.append("neterror "); }
        @Override public void onLoadFinish() { calls.append("finish"); }
    }

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void serverErrorCodeReachesOnError() {
        Recorder<Object> r = new Recorder<>();
        // A wrong password: the server answers with code 401, which reaches onError instead of
        // getData.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().loginByPassword(Constants.API_VERSION, "13800000000", "wrong")).execute(r, screen);
        // Waits on "finish" because onLoadFinish is the last hook in every outcome.
        await(() -> r.calls.toString().endsWith("finish"));
        assertEquals("start error finish", r.calls.toString());
        assertEquals(401, r.code);
    }

    @Test
    public void emptyAnswerReachesNoDataWithTheFlag() {
        Recorder<Object> r = new Recorder<>();
        // An id with no events gives an empty answer. The 7 passed to execute comes back as
        // noData's flag.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getEventHomeListData("noSuchActivity", "")).execute(r, screen, 7);
        await(() -> r.calls.toString().endsWith("finish"));
        assertEquals("start nodata finish", r.calls.toString());
        assertEquals(7, r.code);
    }

    @Test
    public void unreachableServerReachesOnNetError() throws Exception {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so a connection to it is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Constants.BASE_URL = "http://127.0.0.1:" + closed + "/";
        Recorder<Object> r = new Recorder<>();
        // The flag 3 passed to execute is what onNetError receives.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getIndex(Constants.SUCCESS_CODE, "1", "2")).execute(r, screen, 3);
        await(() -> r.calls.toString().endsWith("finish"));
        assertEquals("start neterror finish", r.calls.toString());
        assertEquals(3, r.code);
    }
}
