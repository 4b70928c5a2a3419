// Stand-in for what Facebook Audience Network's InterstitialAd and RewardedVideoAd share: never loaded
// (see LoadAdConfig), never shown.
package com.facebook.ads;

public abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        config.fail(this);
    }

    public boolean show() {
        // Shows nothing and returns false, where the library shows a loaded ad.
        return false;
    }

    @Override
    public void destroy() {
    }
}
