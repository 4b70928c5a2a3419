// Stand-in for Vungle's Vungle: it never initialises and nothing is ever playable; init, loadAd
// and playAd report their callback's onError, posted to the main looper.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public final class Vungle {
    private Vungle() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(new VungleException("Vungle is not available")));
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(placementId, new VungleException("Vungle is not initialized")));
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(placementId, new VungleException("Vungle is not initialized")));
    }
}
