package com.umeng.analytics;

// Stand-in for the analytics SDK's page tracking (not served): the mode is accepted and nothing
// is collected.
public class MobclickAgent {
    public enum PageMode {AUTO, MANUAL}

    public static void setPageCollectionMode(PageMode mode) {
    }
}
