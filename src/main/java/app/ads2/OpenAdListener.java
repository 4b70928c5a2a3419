package app.ads2;

import com.core.gamecore.AdSdk;

import ads.callbacks.AdVisibilityCallback;

/**
 * Reports a shown open ad to AdSdk's listeners as a shown full-screen ad.
 */
public class OpenAdListener implements AdVisibilityCallback {
    public final AdSdk sdk;
    public final String placementId;

    public OpenAdListener(AdSdk sdk, String placementId) {
        this.sdk = sdk;
        this.placementId = placementId;
    }

    @Override
    public void onShown(boolean shown) {
        sdk.interstitialNotifier.onShown(placementId, shown);
    }

    /**
     * Closing is not reported; nothing happens.
     */
    @Override
    public void onClosed(boolean rewarded) {
    }
}
