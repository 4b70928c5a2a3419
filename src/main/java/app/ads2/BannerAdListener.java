package app.ads2;

import ads.callbacks.LoadCallback;

/**
 * For showing a banner that is already loaded: nothing follows its result.
 */
public final class BannerAdListener implements LoadCallback {
    public static final BannerAdListener INSTANCE = new BannerAdListener();

    @Override
    public void onLoadResult(boolean loaded) {
    }
}
