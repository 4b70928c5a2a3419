package app.ads2;

import ads.callbacks.LoadCallback;

/**
 * For a load whose result nothing follows: showing a banner that is already loaded, or an open-ad
 * prefetch (the ad is shown later from the cache).
 */
public final class BannerAdListener implements LoadCallback {
    public static final BannerAdListener INSTANCE = new BannerAdListener();

    @Override
    public void onLoadResult(boolean loaded) {
    }
}
