package app.ads2;

import com.core.gamecore.AdSdk;

import ads.callbacks.LoadCallback;

/**
 * Result of an open-ad prefetch. Nothing waits on it: the ad is shown later from the cache.
 */
public class PrefetchAdmobContinuation implements LoadCallback {

    public PrefetchAdmobContinuation(AdSdk sdk, String placementId) {
    }

    @Override
    public void onLoadResult(boolean loaded) {
    }
}
