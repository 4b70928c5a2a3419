// Stand-in for Vungle's AdConfig (f = setAdOrientation, c = setMuted).
package com.vungle.warren;

public class AdConfig {
    public int orientation;
    public boolean muted;

    public void f(int orientation) {
        this.orientation = orientation;
    }

    public void c(boolean muted) {
        this.muted = muted;
    }

    public enum AdSize {
        BANNER
    }
}
