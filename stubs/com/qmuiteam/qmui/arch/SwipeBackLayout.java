package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for QMUI arch's swipe-back container (not served): a plain frame whose swipe-back flag
// can be turned off.
public class SwipeBackLayout extends FrameLayout {
    private boolean swipeBackEnabled = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableSwipeBack(boolean enabled) {
        swipeBackEnabled = enabled;
    }
}
