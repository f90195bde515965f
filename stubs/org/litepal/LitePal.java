package org.litepal;

import android.content.Context;

// Stand-in for LitePal's entry point: the app keeps no LitePal tables, so initialising only
// remembers the context.
public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
