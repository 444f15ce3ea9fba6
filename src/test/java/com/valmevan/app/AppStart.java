/*
 * Boots the whole app under Robolectric the way a launcher would, then leaves a record of the
 * first main screen: a printed list of its texts and a PNG. Control follows each activity's next
 * started intent until a MainActivity is on top. Between steps, settle lets the main looper and
 * the server's answering threads make progress.
 */
package com.valmevan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevan.apiserver.ApiServer;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test): runs the API server replacement, points the app at it, starts the
 * app as Android does (the Application from the manifest, then the launcher activity), follows the
 * screens it opens until the main screen shows, prints the texts on that screen and writes
 * target/start.png. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        Constants.BASE_URL = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // Grants location and storage before the first screen starts, so a screen that checks them
        // finds them already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the launcher activity declared in the manifest; open builds and
        // starts it.
        Activity screen = open(launch);
        // At most 400 rounds of about 25 ms each. A round opens whatever activity the current one
        // started; at round 20, if nothing was started, it taps the welcome picture once.
        for (int i = 0; i < 400 && !(screen instanceof MainActivity); i++) {
            settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (i == 20) {
                View welcome = screen.findViewById(R.id.iv_pic);
                if (welcome != null) welcome.performClick(); // a first start waits for a tap on the welcome page
            }
        }
        // Forty more settles, about one second of sleeping, so the main screen's own requests can
        // answer before its texts are read.
        for (int i = 0; i < 40; i++) settle();
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName());
        printTexts(root);
        // 720 by 1280 pixels is the configured 360 by 640 dp screen at xhdpi's factor of 2.
        // Measuring and laying out with exact specs fixes that size before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/start.png");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Intents here carry only a component class name, so the class is loaded by that name to
        // build the activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs everything queued on the main looper, then sleeps so background threads can post their
     * results for the next call.
     */
    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(25);
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, and each TextView with non-empty text is printed, buttons included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
