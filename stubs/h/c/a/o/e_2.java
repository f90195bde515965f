package h.c.a.o;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

// Stand-in for the display helper that the code calls under this name: each call hands on to
// QMUI's QMUIDisplayHelper.
public class e_2 {
    /** dp to pixels. */
    public static int a(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }

    /** Screen height in pixels. */
    public static int g(Context context) {
        return QMUIDisplayHelper.getScreenHeight(context);
    }

    /** Screen width in pixels. */
    public static int h(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }

    /** sp to pixels. */
    public static int l(Context context, int sp) {
        return QMUIDisplayHelper.sp2px(context, sp);
    }
}
