/*
 * Pairs a NativeAd with the time it was loaded. showCount starts at zero and is its only mutable
 * field.
 */
package app.admob;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad with its load time and how often it has been shown.
 */
public class CachedNativeAd {
    public final long loadTime;
    public final NativeAd nativeAd;
    public int showCount;

    public CachedNativeAd(long loadTime, NativeAd nativeAd) {
        this.loadTime = loadTime;
        this.nativeAd = nativeAd;
    }
}
