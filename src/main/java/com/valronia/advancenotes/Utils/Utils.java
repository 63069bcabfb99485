/*
 * Converts date and time strings between the user patterns and the database patterns by parsing
 * with one SimpleDateFormat and formatting with another. Every helper passes fixed patterns to
 * getTimeGeneric, so its rule on failed parses holds for all of them.
 */
package com.valronia.advancenotes.Utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Dates and times as the user sees them ("dd-MM-yyyy", "hh:mm aa") and as the databases store
 * them ("yyyy-MM-dd", "HH:mm").
 */
public class Utils {

    public static String getDbDate(String userDate) {
        // The same day, moved from day-month-year order to year-month-day order.
        return getTimeGeneric(userDate, "dd-MM-yyyy", "yyyy-MM-dd");
    }

    public static String getUserDate(String dbDate) {
        return getTimeGeneric(dbDate, "yyyy-MM-dd", "dd-MM-yyyy");
    }

    public static String getDbTime(String userTime) {
        // For example, "02:05 PM" becomes "14:05"; the AM/PM marker is parsed using the default
        // locale.
        return getTimeGeneric(userTime, "hh:mm aa", "HH:mm");
    }

    public static String getUserTime(String dbTime) {
        return getTimeGeneric(dbTime, "HH:mm", "hh:mm aa");
    }

    /**
     * Takes a part of a user date, such as "dd", "MM" or "yyyy".
     */
    public static String getDate(String userDate, String pattern) {
        // For example, the pattern "MM" returns just the two-digit month of the user date.
        return getTimeGeneric(userDate, "dd-MM-yyyy", pattern);
    }

    /**
     * Returns null when time does not match inPattern.
     */
    public static String getTimeGeneric(String time, String inPattern, String outPattern) {
        // New formatters are made on every call, so callers share no formatter state.
        try {
            // Parsing is lenient by default, so an out-of-range day such as 32 rolls into the next
            // month instead of failing.
            return new SimpleDateFormat(outPattern).format(new SimpleDateFormat(inPattern).parse(time));
        } catch (ParseException e) {
            Log.e("Error", e.toString());
            return null;
        }
    }
}
