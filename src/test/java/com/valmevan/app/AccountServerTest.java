package com.valmevan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valmevan.apiserver.ApiServer;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        resetProcessState();
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps one class loader for the run: the
     * app's singletons and its database would carry over from the test before.
     */
    private static void resetProcessState() throws Exception {
        for (Class<?> type : new Class<?>[]{com.valmevan.app.db.CityDataLoader.class, com.valmevan.app.utils.ShareHelper.class,
                com.valmevan.app.utils.ContactBrokerHelper.class, com.valmevan.app.utils.CacheManager.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        org.xutils.DbManager db = com.valmevan.app.db.DatabaseManager.INSTANCE.getManager();
        db.dropDb();
        // A new install's database is opened empty and its open listener creates the tables it makes.
        db.getDaoConfig().getDbOpenListener().onDbOpened(db);
        java.lang.reflect.Field context = com.valmevan.app.utils.PrefsStore.class.getDeclaredField("context");
        context.setAccessible(true);
        for (com.valmevan.app.utils.PrefsStore prefs : com.valmevan.app.utils.PrefsStore.values()) {
            context.set(prefs, org.robolectric.RuntimeEnvironment.getApplication());
            prefs.getSharedPreferences();
        }
        UserInfo.INSTANCE.loginOut();
        // FileProvider keeps the roots it first read, folders of the test before, for the process.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // xUtils' @Event filter drops a click within 300 ms of the process's last one, the test before's too.
        java.lang.reflect.Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        Constants.SUCCESS_CODE = Constants.DEFAULT_CITY_ID;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the IO threads). */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent i = intent(screen);
        if (extras != null) i.putExtras(extras);
        return open(screen, i);
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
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

    /** A finger's tap at the centre of the view: down and up to its window, then the click it posts runs. */
    protected static void touch(android.view.View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Signs in by password on the server and keeps the session, as a login does. */
    protected static UserInfo signIn(String phone, String password) {
        UserInfo u = ApiClient.INSTANCES.generateRequest().loginByPassword(Constants.API_VERSION, phone, password).blockingFirst().getData();
        UserInfo.INSTANCE.saveUserInfo(u);
        return u;
    }
}
