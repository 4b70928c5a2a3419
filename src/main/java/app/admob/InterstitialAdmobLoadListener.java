package app.admob;

import ads.callbacks.LoadCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial under its id; a failure removes the id's entry.
 */
public class InterstitialAdmobLoadListener extends InterstitialAdLoadCallback {
    public final AdmobManager owner;
    public final String adId;
    public final LoadCallback callback;

    public InterstitialAdmobLoadListener(AdmobManager manager, String id, LoadCallback back) {
        owner = manager;
        adId = id;
        callback = back;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Removing the id, rather than storing null, leaves it absent; isInterstitialReady is
        // false either way.
        owner.interstitialAds.remove(adId);
        callback.onLoadResult(false);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // put replaces any earlier ad under the same id, so one interstitial is kept per id.
        owner.interstitialAds.put(adId, interstitialAd);
        callback.onLoadResult(true);
    }
}
