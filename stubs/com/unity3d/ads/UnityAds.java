// Stand-in for Unity Ads' UnityAds: it never initialises and no placement is ever READY;
// initialize and show report failure to their listeners, posted to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationFailed(
                UnityAdsInitializationError.INTERNAL_ERROR, "Unity Ads is not available"));
    }

    public static void addListener(IUnityAdsListener listener) {
    }

    public static PlacementState getPlacementState(String placementId) {
        return PlacementState.NOT_AVAILABLE;
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsShowFailure(
                placementId, UnityAdsShowError.NOT_READY, "Placement is not ready"));
    }

    public enum PlacementState {
        READY, NOT_AVAILABLE
    }

    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
