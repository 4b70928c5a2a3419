/*
 * Listens to one interstitial placement: load success or failure goes to a LoadCallback with a log
 * line, and on dismissal the ad is dropped from the manager's map and the placement's close
 * callback is told false for rewarded.
 */
package ads.network;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.callbacks.LoadCallback;

public class InterstitialListener  implements InterstitialAdListener {
    public final AdManager manager;
    public final String placementId;
    public final LoadCallback callback;

    public InterstitialListener(AdManager manager, String placementId, LoadCallback callback) {
        this.manager = manager;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        callback.onLoadResult(true);
        Log.e("jfyfb", "=======fb==full=loaded=");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        callback.onLoadResult(false);
        Log.e("jfyfb", adError.getErrorCode()+"========"+adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Removing the dismissed ad makes isInterstitialReady false until a new ad is stored under
        // this id.
        manager.interstitialAds.remove(placementId);
        // The callback lookup uses the ad's own placement id, not the stored placementId field.
        if (manager.showCallbacks.containsKey(ad.getPlacementId())) {
            manager.showCallbacks.get(ad.getPlacementId()).onClosed(false);
        }
    }
}
