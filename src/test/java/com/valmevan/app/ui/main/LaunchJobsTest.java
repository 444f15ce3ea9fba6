/*
 * Drives LaunchActivity and MainActivity under Robolectric, using the await helper inherited from
 * AccountServerTest to poll for state. The start tests first grant the two runtime permissions and
 * build the launch screen. They then wait until the welcome image and the type 29 rows in
 * DatabaseManager exist, tap the image, and read the next started intent. The error tests instead
 * remove the network or withhold permissions and check the dialog that appears. The tab tests
 * click the radio buttons, idle the main looper so fragment transactions run, and then read the
 * single visible tab through shownTab.
 */
package com.valmevan.app.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (welcome, permissions, local data, main screen) and its error paths; the main tabs. */
public class LaunchJobsTest extends AccountServerTest {

    /**
     * Without this grant, LaunchActivity asks for permissions through PermissionManagerActivity,
     * as refusedPermissionShowsRetryOrExit shows. Every test that expects the main screen calls it
     * first.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startLoadsCityDataAndOpensMainAfterWelcomeTap() throws Exception {
        grant();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The welcome image, the database manager and at least one type 29 row must all exist
        // before the tap, and the first row is expected to be 北京.
        await(() -> launch.findViewById(R.id.iv_pic) != null && DatabaseManager.INSTANCE.getManager() != null && cities().size() > 0);
        assertEquals("北京", cities().get(0).getName());
        launch.findViewById(R.id.iv_pic).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the result is kept in the
        // one-element array for the assertion below rather than read a second time.
        await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // isFinishing shows that the launch screen closed itself after starting MainActivity.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void secondLaunchInTheSameProcessOpensMain() {
        grant();
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> first.findViewById(R.id.iv_pic) != null && cities().size() > 0);
        first.findViewById(R.id.iv_pic).performClick();
        await(() -> shadowOf(first).getNextStartedActivity() != null);
        // The first launch was run through to MainActivity in this same process. The second screen
        // gets no tap and is still expected to start MainActivity by itself.
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void filterOptionsAreWrittenWhenTheCityDataIsStoredFirst() {
        SearchFilter city = new SearchFilter();
        city.setName("北京");
        city.setType(29);
        // A type 29 row named 北京 is stored before the loader starts, and the test then expects the
        // loader to add type 8 rows.
        DatabaseManager.INSTANCE.insertOrUpdate(city);
        boolean[] loaded = new boolean[1];
        // The callback only sets a flag and ignores its arguments.
        com.valmevan.app.db.CityDataLoader.start(false, (state, flag) -> loaded[0] = true);
        await(() -> {
            try {
                // A query that throws counts as not yet done, so await keeps polling instead of
                // failing.
                return loaded[0] && DatabaseManager.INSTANCE.selectSome(SearchFilter.class).where("type", "=", 8).count() > 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Turns a null result or a query exception into an empty list, so the polling conditions that
     * call it never throw.
     */
    private static List<SearchFilter> cities() {
        try {
            List<SearchFilter> rows = DatabaseManager.INSTANCE.selectSome(SearchFilter.class).where("type", "=", 29).findAll();
            return rows == null ? java.util.Collections.<SearchFilter>emptyList() : rows;
        } catch (Exception e) {
            return java.util.Collections.emptyList();
        }
    }

    @Test
    public void noNetworkShowsItsDialog() {
        grant();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // While offline, the launch screen shows only the dialog and starts nothing.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionShowsRetryOrExit() {
        // grant() is not called here, so setup ends with a request to PermissionManagerActivity
        // for a result.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = controller.get();
        Intent asked = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals(PermissionManagerActivity.class.getName(), asked.getComponent().getClassName());
        // receiveResult delivers the refusal to the activity as if the permission screen had
        // returned it.
        shadowOf(launch).receiveResult(asked, PermissionManagerActivity.RESULT_REFUSED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main thread before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
    }

    @Test
    public void tabsSwitchByShowAndMessagesAskForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MineFragment.class, shownTab(main));
        main.findViewById(R.id.rb_showing).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainShowingFragment.class, shownTab(main));
        main.findViewById(R.id.rb_message).performClick();
        ShadowLooper.idleMainLooper();
        // With no signed-in user, the message tab starts LoginActivity for a result with request
        // code 1101 and the shown tab stays on the previous one.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf((Activity) main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1101, login.requestCode);
        assertEquals(MainShowingFragment.class, shownTab(main));
    }

    @Test
    public void recreatedMainScreenKeepsOneSetOfTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity, so the fragment manager holds restored
        // tabs. A count above 4 would mean new tab fragments were added beside them.
        controller.recreate();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainPageFragment || f instanceof MainShowingFragment || f instanceof MessageFragment || f instanceof MineFragment) tabs++;
        assertEquals(4, tabs);
        // After recreation the first tab is shown, and switching tabs still works.
        assertEquals(MainPageFragment.class, shownTab(main));
        main.findViewById(R.id.rb_me).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MineFragment.class, shownTab(main));
    }

    /** The one tab fragment that is shown; the other three are hidden. */
    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if ((f instanceof MainPageFragment || f instanceof MainShowingFragment || f instanceof MessageFragment
                    || f instanceof MineFragment) && !f.isHidden()) {
                // Fails if a second tab fragment is visible; returns null when none is.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
