package com.valmevan.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text. Server times come as "yyyy-MM-dd HH:mm:ss" (or just the date), as epoch
 * milliseconds, or as epoch seconds where the method says so.
 */
public class DateUtils {

    private static final long DAY_MILLIS = 24L * 3600 * 1000;
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when none fits. */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Whole days from start to end, both in milliseconds. */
    public static int countDaysBetween(long startMillis, long endMillis) {
        return (int) ((endMillis - startMillis) / DAY_MILLIS);
    }

    /** Calendar days from the given date to today, as text; "0" when the date does not parse. */
    public static String daysSince(String date) {
        Date d = parse(date);
        if (d == null) {
            return "0";
        }
        long diff = startOfDay(System.currentTimeMillis()).getTimeInMillis() - startOfDay(d.getTime()).getTimeInMillis();
        return String.valueOf(Math.round(diff / (double) DAY_MILLIS));
    }

    /**
     * A server time for lists: style 1 "yyyy-MM-dd HH:mm"; style 2 "HH:mm" today, "昨天 HH:mm"
     * yesterday, else "MM-dd"; style 3 "yyyy-MM-dd". Text that does not parse is returned as
     * given.
     */
    public static String formatChatTime(String datetime, int style) {
        Date d = parse(datetime);
        if (d == null) {
            return datetime == null ? "" : datetime;
        }
        long millis = d.getTime();
        if (style == 1) {
            return format("yyyy-MM-dd HH:mm", millis);
        } else if (style == 2) {
            int days = countDaysBetween(startOfDay(millis).getTimeInMillis(), startOfDay(System.currentTimeMillis()).getTimeInMillis());
            if (days == 0) {
                return format("HH:mm", millis);
            } else if (days == 1) {
                return "昨天 " + format("HH:mm", millis);
            }
            return format("MM-dd", millis);
        }
        return format("yyyy-MM-dd", millis);
    }

    /** A chat message time: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String formatMessageDateTime(Date date) {
        long millis = date.getTime();
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (startOfDay(millis).getTimeInMillis() == startOfDay(now.getTimeInMillis()).getTimeInMillis()) {
            return format("HH:mm", millis);
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Whether two message times are less than 30 seconds apart. */
    public static boolean isWithinTolerance(long time1, long time2) {
        return Math.abs(time1 - time2) < 30 * 1000;
    }

    /** "M月d日": "2024-05-01" gives "5月1日". */
    public static String formatChineseMonthDay(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format("M月d日", d.getTime());
    }

    /** "yyyy-MM-dd" of a server time. */
    public static String formatDate(String datetime) {
        Date d = parse(datetime);
        return d == null ? (datetime == null ? "" : datetime) : format("yyyy-MM-dd", d.getTime());
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** "yyyy-MM-dd HH:mm" of a server time. */
    public static String formatDateMinute(String datetime) {
        Date d = parse(datetime);
        return d == null ? (datetime == null ? "" : datetime) : format("yyyy-MM-dd HH:mm", d.getTime());
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time given as epoch milliseconds in text or as a date text. */
    public static String formatDateTime(String time) {
        try {
            return formatDateTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            Date d = parse(time);
            return d == null ? (time == null ? "" : time) : format("yyyy-MM-dd HH:mm:ss", d.getTime());
        }
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "yyyy年MM月dd日" of a time in epoch seconds. */
    public static String formatUnixTimestampToChinese(long seconds) {
        return format("yyyy年MM月dd日", seconds * 1000);
    }

    public static String formatUnixTimestampToChinese(String seconds) {
        try {
            return formatUnixTimestampToChinese(Long.parseLong(seconds.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /** The current time to the second, "yyyyMMddHHmmss". */
    public static String getCurrentDateTime() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    /** "今天", "明天" or "后天" for a date up to two days ahead, else its weekday. */
    public static String getDayLabel(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        int days = countDaysBetween(startOfDay(System.currentTimeMillis()).getTimeInMillis(), startOfDay(d.getTime()).getTimeInMillis());
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        return getWeekdayNameFromString(date);
    }

    /** "M月d日" of a date. */
    public static String getDateLabel(String date) {
        return formatChineseMonthDay(date);
    }

    public static int getDayOfMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /** "周一" … "周日" of a date; "" when it does not parse. */
    public static String getWeekdayNameFromString(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The date part of "date time" text. */
    public static String truncateToDate(String datetime) {
        if (datetime == null) {
            return "";
        }
        int space = datetime.trim().indexOf(' ');
        return space < 0 ? datetime.trim() : datetime.trim().substring(0, space);
    }
}
