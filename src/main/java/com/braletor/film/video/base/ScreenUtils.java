/*
 * Wraps QMUI's screen size helpers and converts pixels to dp by dividing by the display density,
 * as AdHelper needs for ad widths.
 */
package com.braletor.film.video.base;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Screen size in pixels and dp, for the ad slots.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return QMUIDisplayHelper.getScreenHeight(context);
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static float px2dp(Context context, float px) {
        // No rounding is done: 1080 px at density 2.75 gives about 392.7 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
