package com.valmevan.app;

import com.valmevan.apiserver.ApiServer;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The API server replacement for each test, the app pointed at it, and a wait for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        Constants.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the IO threads). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in by password on the server and keeps the session, as a login does. */
    protected static UserInfo signIn(String phone, String password) {
        UserInfo u = ApiClient.INSTANCES.generateRequest().loginByPassword(Constants.API_VERSION, phone, password).blockingFirst().getData();
        UserInfo.INSTANCE.saveUserInfo(u);
        return u;
    }
}
