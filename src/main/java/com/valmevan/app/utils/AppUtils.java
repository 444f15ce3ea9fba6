package com.valmevan.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valmevan.app.model.quotation.TransferData;

import org.xutils.x;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers the screens share: toasts, sizes, the keyboard, the dialer, device facts and
 * number and text formatting.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getWindowWidth(Activity activity) {
        return getScreenSize(activity)[0];
    }

    /** The height of an image shown 150 dp wide, keeping the image's proportions. */
    public static int calcColumnHeight(int width, int height, Context context) {
        if (width <= 0) {
            return 0;
        }
        return dipToPx(context, 150) * height / width;
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(activity, focus);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the dialer with the number filled in. */
    public static void dialPhone(Context context, String phone) {
        if (isEmptyOrNull(phone)) {
            showToast("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A meta-data value from the manifest's application element, or "" when absent. */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * An id for this installation: the Android id, or a random id kept in the prefs when the
     * device gives none.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PrefsStore.USER.getString("deviceUniqueId", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                PrefsStore.USER.setString("deviceUniqueId", id);
            }
        }
        return id;
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    /** Device, system and app version, for feedback. */
    public static String getClientInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";" + getVersionName(context);
    }

    public static boolean isEmptyOrNull(String s) {
        return TextUtils.isEmpty(s);
    }

    /** True for null, "" or a number equal to zero, such as "0" or "0.00". */
    public static boolean isZeroOrEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        try {
            return Double.parseDouble(s.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String defaultIfEmpty(String s, String defaultValue) {
        return TextUtils.isEmpty(s) ? defaultValue : s;
    }

    public static String nullToDash(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    /** Whether item is one of the comma-separated entries of list. */
    public static boolean containsItem(String list, String item) {
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(item)) {
            return false;
        }
        for (String entry : list.split(",")) {
            if (item.equals(entry.trim())) {
                return true;
            }
        }
        return false;
    }

    /** All but the last four characters replaced by '*'. */
    public static String maskLastFour(String s) {
        if (s == null || s.length() <= 4) {
            return s;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < s.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(s.substring(s.length() - 4)).toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }

    /** "yyyy-MM-dd HH:mm:ss" text as milliseconds, or 0 when it does not parse. */
    public static long parseDateTimeMillis(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The current year's last two digits, e.g. 24 in 2024. */
    public static int getCurrentYearShort() {
        return Calendar.getInstance().get(Calendar.YEAR) % 100;
    }

    /** d rounded half-up to scale decimals. */
    public static double round(int scale, double d) {
        return new BigDecimal(Double.toString(d)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Up to two decimals, without trailing zeros: 12.50 gives "12.5", 12.0 gives "12". */
    public static String formatDecimal(double d) {
        return new DecimalFormat("0.##").format(d);
    }

    public static String formatAmount(double d) {
        return formatDecimal(d);
    }

    public static String formatArea(double d) {
        return formatDecimal(d);
    }

    /** A numeric text with up to two decimals and no trailing zeros; other text as given. */
    public static String formatNumber(String s) {
        try {
            return formatDecimal(Double.parseDouble(s));
        } catch (NumberFormatException | NullPointerException e) {
            return s == null ? "" : s;
        }
    }

    /** Two decimals: 75.5 gives "75.50". */
    public static String formatPrice(double d) {
        return new DecimalFormat("0.00").format(d);
    }

    /** The whole part of a price: "12345.67" gives "12345". */
    public static String formatPrice(String s) {
        return removeDecimalPart(s);
    }

    /** A ratio as a percentage with up to two decimals: 0.125 gives "12.5%". */
    public static String formatPercent(float ratio) {
        return formatDecimal(ratio * 100) + "%";
    }

    /** The text before the decimal point: "3500.00" gives "3500"; null gives "". */
    public static String removeDecimalPart(String s) {
        if (s == null) {
            return "";
        }
        int dot = s.indexOf('.');
        return dot < 0 ? s : s.substring(0, dot);
    }

    /** Drops trailing zeros of a number: "89.50" gives "89.5", "120.00" gives "120". */
    public static String stripTrailingZeros(String s) {
        if (s == null) {
            return "";
        }
        try {
            return new BigDecimal(s.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static int maxTurnover(List<TransferData> data) {
        int max = 0;
        if (data != null) {
            for (TransferData item : data) {
                max = Math.max(max, item.getLastm_turnover());
            }
        }
        return max;
    }

    public static double maxAvgPrice(List<TransferData> data) {
        double max = 0;
        if (data != null) {
            for (TransferData item : data) {
                max = Math.max(max, item.getLastm_avg_price());
            }
        }
        return max;
    }
}
