// Stand-in for Vungle's AdConfig: nothing is ever played, so
// it keeps no settings.
package com.vungle.warren;

public class AdConfig {
    public void setAdOrientation(int orientation) {
    }

    public void setMuted(boolean muted) {
    }

    public enum AdSize {
        BANNER
    }
}
