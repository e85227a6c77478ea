/*
 * Formats date and time values for display. Each method either formats the current clock or parses
 * a "yyyy-MM-dd HH:mm:ss" string through parseDate and then formats the result. Every call builds
 * its own English-locale SimpleDateFormat, so no formatter state is shared between calls.
 * getDayOrNight builds on the 24-hour helpers to sort an hour into day or night.
 */
package com.apps.sfrcreativity.weatherhours.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static String getCurrentMinute() {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    public static String getAmPm(String date) {
        DateFormat sdf = new SimpleDateFormat("aa", Locale.ENGLISH);
        return sdf.format(parseDate(date).getTime());
    }

    public static String formatDate(String rawValue, String format) {
        DateFormat outputFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return outputFormat.format(parseDate(rawValue));
    }

    /**
     * "EE" gives short English names such as "Mon", and "EEEE" gives full ones such as "Monday".
     */
    public static String getWeekdayName(String day, boolean fullName) {
        String format = "EE";
        if (fullName) format = "EEEE";

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sdf.format(parseDate(day).getTime());
    }

    /**
     * "hh" yields 01 to 12 and "kk" yields 01 to 24, so midnight reads "12" in the first pattern
     * and "24" in the second.
     */
    public static String getCurrentHour(boolean amPm) {
        Date date = new Date();
        DateFormat dateFormat;
        if (amPm) {
            dateFormat = new SimpleDateFormat("hh", Locale.ENGLISH);
        } else {
            dateFormat = new SimpleDateFormat("kk", Locale.ENGLISH);
        }
        return dateFormat.format(date);
    }

    public static String getCurrentSecond() {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("ss", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    public static String getDayOfMonth(String date) {
        DateFormat sdf = new SimpleDateFormat("dd", Locale.ENGLISH);
        return sdf.format(parseDate(date).getTime());
    }

    public static String formatTimestamp(String rawValue, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sdf.format(parseDate(rawValue).getTime());
    }

    /**
     * Uses the same two patterns as getCurrentHour, but reads the hour from the parsed string
     * instead of the clock.
     */
    public static String getHour(String date, boolean amPm) {
        DateFormat sdf;
        if(amPm) {
            sdf = new SimpleDateFormat("hh", Locale.ENGLISH);
        }else{
            sdf = new SimpleDateFormat("kk", Locale.ENGLISH);
        }
        return sdf.format(parseDate(date).getTime());
    }

    public static String getCurrentAmPm() {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("aa", Locale.ENGLISH);
        return dateFormat.format(date);
    }
    /**
     * A null argument reads the current clock; otherwise the given string is parsed. Hours 6
     * through 17 are DAY. Hour 18 and later, and the "kk" value 24 for midnight, are NIGHT, so
     * 05:59 gives hour 5 and NIGHT.
     */
    public static String getDayOrNight(String date) {
        int currTime;

        if (date == null) {
            currTime = Integer.valueOf(getCurrentHour(false));
        }else{
            currTime = Integer.valueOf(getHour(date, false));
        }

        if(currTime >= 6 && currTime < 18){
            return "DAY";
        }else{
            return "NIGHT";
        }
    }

    /**
     * On ParseException the stack trace is printed and the Date created just before parsing is
     * returned, so a malformed string is formatted as the current time instead of failing the
     * caller.
     */
    private static Date parseDate(String date) {
        DateFormat parseFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH
        );

        Date dateObj = new Date();
        try {
            dateObj = parseFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateObj;
    }
}
