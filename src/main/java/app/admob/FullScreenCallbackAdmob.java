package app.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.callbacks.AdVisibilityCallback;

/**
 * Show events of an AdMob interstitial. An interstitial is shown once, so it leaves the cache when
 * shown or when showing fails.
 */
public class FullScreenCallbackAdmob extends FullScreenContentCallback {
    public final AdmobManager owner;
    public final AdVisibilityCallback callback;
    public final String adId;

    public FullScreenCallbackAdmob(AdmobManager manager, AdVisibilityCallback back, String id) {
        owner = manager;
        callback = back;
        adId = id;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.interstitialAds.remove(adId);
        callback.onShown(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.interstitialAds.remove(adId);
        // A failed show is reported as a close with false, so code waiting for the close still
        // goes on.
        callback.onClosed(false);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Nothing is removed here, because the entry already went when the ad was shown.
        callback.onClosed(false);
    }
}
