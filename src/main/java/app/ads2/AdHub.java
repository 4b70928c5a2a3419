/*
 * Static hub joining the ad SDK object, app context, analytics helper and config. adSdk and config
 * must be set before the listener, load and id methods run, since they are read without a null
 * check. The hub manages the SDK's listener list, rebuilds the tag-to-ids map from config, starts
 * interstitial loads and logs Firebase events. It also exposes two callback objects with empty
 * bodies.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import ads.callbacks.LoadCallback;
import ads.callbacks.PurchaseCallback;

import com.core.gamecore.AdSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdHub {
    public static AdSdk adSdk;
    public static Context context;
    public static FirebaseHelper analytics;
    public static AdConfig config;

    public static void addListener(AdEventListener listener) {
        // The contains check keeps a listener from being registered twice, and null is ignored.
        if (listener != null && !adSdk.listeners.contains(listener)) {
            adSdk.listeners.add(listener);
        }
    }

    public static void loadAdIfNeeded(String id, LoadCallback callback) {
        // Only an interstitial that is not ready triggers a load, and that load is started with a
        // null callback.
        var isAdReady = adSdk.isInterstitialReady(id, true);
        if (!isAdReady) {
            adSdk.loadInterstitial(id, null);
        }

    }

    public static AdEventListener adListener = new AdEventListener() {
        @Override
        public void onAdRequested(String tag) {

        }

        @Override
        public void onNativeLoaded(String tag, boolean successfully) {

        }

        @Override
        public void onAdShown(String tag, boolean successfully) {

        }

        @Override
        public void onAdClicked(String tag) {

        }

        @Override
        public void onRewardedLoaded(String tag) {

        }

        @Override
        public void onInterstitialLoaded(String tag) {

        }

        @Override
        public void onAdRewarded(String tag, boolean successfully) {

        }

        @Override
        public void onAdEvent(String tag, int event) {

        }

        @Override
        public void onAdReady(String tag, boolean successfully) {

        }

    };


    public static void refreshAdIds() {
        // The map is cleared before the empty check, so a config with no ad lists leaves it empty
        // rather than holding old ids.
        adSdk.adIdsByTag.clear();
        var lists = config.data.getAds();
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (var ads : lists) {
            // A repeated tag overwrites the earlier entry, so the last list for that tag wins.
            adSdk.adIdsByTag.put(ads.getTag(), ads.getIds());
        }
    }

    public static void removeListener(AdEventListener listener) {
        if (listener != null && adSdk.listeners.contains(listener)) {
            adSdk.listeners.remove(listener);
        }
    }


    public static void trackEvent(String eventName, String payload) {
        FirebaseHelper helper = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("action", payload);
        try {
            Log.e("jsdk", "=====track===" + payload);
            FirebaseAnalytics firebaseAnalytics;
            // A null helper or a null firebaseAnalytics throws NullPointerException here or at
            // logEvent; the catch turns it into a log line, so such failures are only logged.
            synchronized (helper) {
                firebaseAnalytics = helper.firebaseAnalytics;
            }
            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            Log.e("jsdk", "firebase init failed");
        }
    }

    public static PurchaseCallback initListener = new PurchaseCallback() {

        @Override
        public void onPurchaseResult(boolean purchaseSuccess, int purchaseFailedErrorCode, String purchasedProductId, String signature, String token) {

        }

        @Override
        public void onSetupFinished() {

        }
    };

}
