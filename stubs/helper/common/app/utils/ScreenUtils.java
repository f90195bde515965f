package helper.common.app.utils;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

// Stand-in for the helper library's screen utility: dp to pixels through QMUI's display helper.
public class ScreenUtils {
    public static int toPx(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
