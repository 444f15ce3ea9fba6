/*
 * Static helpers that turn strings and dates into display text and check inputs such as phone
 * numbers and email addresses. formatRelativeTime formats through the private DateFormats
 * constants. The two "wan" formatters use the same 0.00 pattern: one uses the shared static
 * decimalFormat, the other a new instance per call. Helpers that catch exceptions return null,
 * false or "0.00" instead of throwing.
 */
package com.valmevan.app.utils;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {
    /**
     * Two decimal places with no grouping, e.g. 1234.5 prints as 1234.50. Used by formatWanPrice.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Reads until end of stream in 1024-byte chunks. Returns null for a null stream or on any
     * exception. The stream is not closed here.
     */
    public static String readStream(InputStream is) {
        String result = null;
        try {
            if (is != null) {
                byte[] buffer = new byte[1024];
                int lengths = 0;
                StringBuilder builder = new StringBuilder();
                while ((lengths = is.read(buffer)) != -1) {
                    builder.append(new String(buffer, 0, lengths));
                }
                result = builder.toString();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 格式化时间描述
     */
    public static String formatRelativeTime(Date date) {
        Calendar now = Calendar.getInstance();// 现在时间
        Calendar then = Calendar.getInstance();
        then.setTime(date);// 赋值
        // Compares calendar fields one at a time from year down to second and stops at the first
        // field where now is ahead. An earlier year or month, or more than 6 days back in the
        // month, prints as yyyy-MM-dd. Example: now the 10th 14:05, then the 8th 20:00 gives
        // "2天前", because the day check runs before the hour check.
        if (now.get(Calendar.YEAR) - then.get(Calendar.YEAR) > 0) {
            return DateFormats.ISO_DATE.format(date);
        } else if (now.get(Calendar.MONTH) - then.get(Calendar.MONTH) > 0) {
            return DateFormats.ISO_DATE.format(date);
        } else if (now.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH) > 6) {
            return DateFormats.ISO_DATE.format(date);
        } else if (now.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH) > 0 &&
                now.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH) <= 6) {
            return (now.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH)) + "天前";
        } else if (now.get(Calendar.HOUR_OF_DAY) - then.get(Calendar.HOUR_OF_DAY) > 0) {
            return (now.get(Calendar.HOUR_OF_DAY) - then.get(Calendar.HOUR_OF_DAY)) + "小时前";
        } else if (now.get(Calendar.MINUTE) - then.get(Calendar.MINUTE) > 0) {
            return (now.get(Calendar.MINUTE) - then.get(Calendar.MINUTE)) + "分钟前";
        } else if (now.get(Calendar.SECOND) - then.get(Calendar.SECOND) > 0) {
            return (now.get(Calendar.SECOND) - then.get(Calendar.SECOND)) + "秒前";
        } else if (now.get(Calendar.SECOND) - then.get(Calendar.SECOND) == 0) {
            return "刚刚";
        } else {
            return DateFormats.ISO_DATE.format(date);
        }
    }

    /**
     * 判断是否为空
     * @param str 判断是否为空(空返回 true)
     * @return 是否为空，如果为空返回 true
     */
    public static boolean isEmpty(String str) {
        // Besides null and "", the literal text "null" also counts as empty.
        if (str == null || "".equals(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }


    /**
     * 转换为万 格式
     */
    public static String formatWanPrice(String price) {
        String result = "0.00";
        try {
            // Divides by 10000, e.g. "123456" gives 12.3456, which formats as "12.35". A null or
            // unparsable price is caught and leaves "0.00".
            result = decimalFormat.format(Double.valueOf(price) / 10000);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 验证是否 11位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        boolean flag = false;
        // A null phone throws here. Otherwise the result is true only for exactly 11 characters,
        // all ASCII digits, with a leading 1.
        char[] phoneArray = phone.toCharArray();
        if (phone.length() == 11) {
            for (int i = 0; i < phoneArray.length; i++) {
                if (phoneArray[0] != '1' || phoneArray[i] > '9' || phoneArray[i] < '0') {
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }


    /**
     * 全角转半角
     *
     * @param str 字符串
     * @return 半角的字符串
     */
    public static String toHalfWidth(String str) {
        char[] map = str.toCharArray();
        for (int i = 0; i < map.length; i++) {
            // 12288 is the full-width space U+3000 and maps to an ASCII space. 65281 to 65374 are
            // the full-width ASCII forms, and subtracting 65248 maps them to 33 to 126, e.g.
            // full-width A 65313 becomes 65 ('A').
            if (map[i] == 12288) {
                map[i] = 32;
            } else if (map[i] > 65280 && map[i] < 65375) {
                map[i] = (char) (map[i] - 65248);
            }
        }
        return new String(map);
    }


    /**
     * 比较两个字符串，返回较长的
     */
    public static String pickLonger(String s1, String s2) {
        // Compares encoded byte length in the platform default charset, not character count. A tie
        // returns s2.
        return (s1.getBytes().length <= s2.getBytes().length) ? s2 : s1;
    }

    /**
     * 是否为手机
     */
    public static boolean isMobileNumber(String mobiles) {
        boolean flag = false;
        try {
            // 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. A null argument
            // throws inside the try and gives false.
            String regex = "^[1][34578][0-9]{9}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(mobiles);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }


    /**
     * 转换为万格式
     */
    public static String formatWanAmount(String amountStr) {
        String result = "0.00";
        try {
            // Same result as formatWanPrice, but parses with parseDouble and builds a new
            // formatter on each call.
            DecimalFormat df = new DecimalFormat("0.00");
            result = df.format(Double.parseDouble(amountStr) / 10000);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 是否匹配邮件正则表达式
     */
    public static boolean isEmail(String email) {
        // Local part and domain are word characters joined by -, + or . (only - or . in the
        // domain), and at least one dot suffix is required. A null email throws because there is
        // no try here.
        Matcher m = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$").matcher(email);
        return m.matches();
    }


    /**
     * 格式化成
     * 2015年01月
     */
    public static String formatYearMonth(String date) {
        // Replaces every hyphen with 年, then adds 月 only when the result is longer than 6
        // characters: "2015-01" becomes "2015年01" and then "2015年01月". Null or empty input is
        // returned unchanged.
        if (date != null && date.length() > 0) {
            if (date.contains("-")) {
                date = date.replace("-", "年");
            }
            if (date.length() > 6) {
                date = date + "月";
            }
        }
        return date;
    }

    /**
     * 格式化成
     * 2015年
     */
    public static String formatYear(String date) {
        if (date != null && date.length() > 0) {
            if (date.contains("-")) {
                // Keeps the text before the first hyphen, so "2015-01" gives "2015年". Without a
                // hyphen, only a 4-character value gets 年; anything else is returned as is.
                date = date.split("-")[0] + "年";
            } else if (date.length() == 4) {
                date = date + "年";
            }
        }
        return date;
    }

    private interface DateFormats {

        /**
         * 时分
         */
        SimpleDateFormat DATE_TIME_MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat SLASH_DATE_TIME = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        /**
         * hh here is the 12-hour clock, unlike the HH in the other patterns.
         */
        SimpleDateFormat SHORT_YEAR_DATE_TIME = new SimpleDateFormat("yy-MM-dd hh:mm:ss", Locale.getDefault());

        /**
         * 月日
         */
        SimpleDateFormat MONTH_DAY_TIME = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        /**
         * 无间隔
         */
        SimpleDateFormat COMPACT_DATE = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat COMPACT_DATE_TIME = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        /**
         * 星期
         */
        SimpleDateFormat WEEKDAY_NAME = new SimpleDateFormat("EEEE", Locale.getDefault());

        /**
         * 时分
         */
        SimpleDateFormat TIME_OF_DAY = new SimpleDateFormat("HH:mm", Locale.getDefault());

        /**
         * 汉字日期
         */
        SimpleDateFormat CHINESE_DATE = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        /**
         * YEAR-MONTH-DAY
         */
        SimpleDateFormat ISO_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    }
}
