// Stand-in for Umeng's MobclickAgent: a local no-op; nothing is collected.
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        LEGACY_AUTO
    }
}
