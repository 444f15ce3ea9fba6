package com.valmevan.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * Facts about the device and the app's tasks, and the dark status-bar text of some ROMs.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceUniqueId() {
        return AppUtils.getUniqueId(x.app());
    }

    /** "sys_miui" on Xiaomi, "sys_flyme" on Meizu, else "sys_other". */
    public static String getRomType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return "sys_miui";
        } else if (maker.contains("meizu")) {
            return "sys_flyme";
        }
        return "sys_other";
    }

    public static void setMiuiStatusBarDarkMode(Window window, boolean dark) {
        setDarkStatusBarText(window, dark);
    }

    public static void setMeizuStatusBarDarkMode(Activity activity, boolean dark) {
        setDarkStatusBarText(activity.getWindow(), dark);
    }

    private static void setDarkStatusBarText(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Whether an activity of that simple class name heads or tops one of the app's tasks. */
    public static boolean isActivityRunning(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if ((task.baseActivity != null && task.baseActivity.getClassName().endsWith("." + activityName))
                        || (task.topActivity != null && task.topActivity.getClassName().endsWith("." + activityName))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the app of that package has its data folder, i.e. is installed. */
    public static boolean isAppDataDirExists(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
}
