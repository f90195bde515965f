package com.qmuiteam.qmui.arch;

import android.app.Application;

// Stand-in for QMUI arch's swipe-back manager (not served): there is no swipe-back gesture here,
// so initialising only remembers the application.
public class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application application) {
        QMUISwipeBackActivityManager.application = application;
    }
}
