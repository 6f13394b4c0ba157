package com.ixvora.ixvora.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keyboard, screen-size and date helpers. Every date the app stores or sends is UTC text in a
 * fixed, lexically sortable pattern, so the database can compare dates as strings.
 */
public class ToolUtils {

    private static final String PATTERN_UTC = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_UTC_MILLI = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Screens narrower than this (in dp) get the smaller title and button paddings.
     */
    private static final int SMALL_SCREEN_WIDTH_DP = 360;

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the focused field.
     */
    public static void toggleKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static boolean isSmallScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        return widthDp < SMALL_SCREEN_WIDTH_DP;
    }

    public static String convertDateToStringUTC(Date date) {
        return utcFormat(PATTERN_UTC).format(date);
    }

    public static String convertDateToStringUTCMilli(Date date) {
        return utcFormat(PATTERN_UTC_MILLI).format(date);
    }

    /**
     * Parses a UTC date written by convertDateToStringUTC (the server uses the same pattern).
     * Returns null for null or unparseable text.
     */
    public static Date convertStringToDate(String dateString) {
        if (dateString == null || dateString.isEmpty()) {
            return null;
        }
        try {
            return utcFormat(PATTERN_UTC).parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getTimestampSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Countdown text for a duration, for example 3,723,000 ms gives "01:02:03".
     */
    public static String getTimeFormat(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000L;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
