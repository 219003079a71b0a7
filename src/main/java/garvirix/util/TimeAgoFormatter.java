/*
 * Formats a past timestamp in milliseconds as a Chinese "time ago" label. It steps through
 * seconds, minutes, hours, 30-day months and 12-month years, and returns at the first unit under
 * its limit. The three long overloads differ only in wording: one appends "更新", and the other two
 * share identical text. Each String overload parses its argument as a long. If parsing fails,
 * including for null, it returns the argument unchanged.
 */
package garvirix.util;

import java.util.Date;

public class TimeAgoFormatter {


    public static String formatUpdatedTime(long then) {
        long now = new Date().getTime();
        long sub = now - then;
        // The difference is divided to whole seconds before rounding. A timestamp in the future
        // makes it negative and takes the first branch.
        int second = Math.round(sub / 1000);
        if (second < 60) {
            return "刚刚更新";
        }
        int minute = second / 60;
        // For example, 90 minutes ago gives second 5400 and minute 90, so it falls through to hour
        // 1 and returns "1小时前更新".
        if (minute < 60) {
            return minute + "分钟前更新";
        }
        int hour = minute / 60;
        if (hour < 24) {
            return hour + "小时前更新";
        }
        int day = hour / 24;
        if (day < 30) {
            return day + "天前更新";
        }

        // A month is a block of 30 days and a year is 12 such months, or 360 days. So 400 days
        // gives month 13, which returns "1年前更新".
        int month = day / 30;
        if (month < 12) {
            return month + "月前更新";
        }
        int year = month / 12;

        return year + "年前更新";
    }




    public static String formatUpdatedTime(String then) {
        try {
            // Expects epoch milliseconds as digits. For example, "abc" comes back as "abc".
            long thenLong = Long.parseLong(then);
            return formatUpdatedTime(thenLong);
        } catch (NumberFormatException e) {
            return then;
        }
    }



    public static String formatTimeAgo(long then) {
        long now = new Date().getTime();
        long sub = now - then;
        int second = Math.round(sub / 1000);
        if (second < 60) {
            return "刚刚";
        }
        int minute = second / 60;
        if (minute < 60) {
            return minute + "分钟前";
        }
        int hour = minute / 60;
        if (hour < 24) {
            return hour + "小时前";
        }
        int day = hour / 24;
        if (day < 30) {
            return day + "天前";
        }

        int month = day / 30;
        if (month < 12) {
            return month + "月前";
        }
        int year = month / 12;

        return year + "年前";
    }


    public static String formatTimeAgo(String then) {
        try {
            // The same fallback applies: text that is not a long comes back as is.
            long thenLong = Long.parseLong(then);
            return formatTimeAgo(thenLong);
        } catch (NumberFormatException e) {
            return then;
        }

    }

    public static String formatElapsedTime(long then) {
        long now = new Date().getTime();
        long sub = now - then;
        int second = Math.round(sub / 1000);
        if (second < 60) {
            return "刚刚";
        }
        int minute = second / 60;
        if (minute < 60) {
            return minute + "分钟前";
        }
        int hour = minute / 60;
        if (hour < 24) {
            return hour + "小时前";
        }
        int day = hour / 24;
        if (day < 30) {
            return day + "天前";
        }

        int month = day / 30;
        if (month < 12) {
            return month + "月前";
        }
        int year = month / 12;

        return year + "年前";
    }


    public static String formatElapsedTime(String then) {
        try {
            long thenLong = Long.parseLong(then);
            // The same fallback applies: text that is not a long comes back as is.
            return formatElapsedTime(thenLong);
        } catch (NumberFormatException e) {
            return then;
        }
    }


    /**
     * True once more than the given number of minutes has passed since then, e.g. then 31 minutes
     * ago with 30 gives true.
     */
    public static boolean isExpired(long then, int minutes) {
        // minutes * 60 is computed in int before the product widens to long at 1000L.
        return System.currentTimeMillis() - then > minutes * 60 * 1000L;
    }

}
