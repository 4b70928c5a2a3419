// Stand-in for Vungle's AdConfig (f = setAdOrientation, c = setMuted); nothing is ever played, so
// it keeps no settings.
package com.vungle.warren;

public class AdConfig {
    public void f(int orientation) {
    }

    public void c(boolean muted) {
    }

    public enum AdSize {
        BANNER
    }
}
