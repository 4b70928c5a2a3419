// Stand-in for Vungle's Banners helper: nothing is ever playable; a load ends in onError on the main looper.
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public final class Banners {
    private Banners() {
    }

    public static boolean canPlayAd(String placementId, String markup, AdConfig.AdSize adSize) {
        return false;
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig config, PlayAdCallback playCallback) {
        return null;
    }

    public static void loadBanner(String placementId, String markup, BannerAdConfig config, LoadAdCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(
                () -> loadCallback.onError(placementId, new VungleException("Vungle is not initialized")));
    }
}
