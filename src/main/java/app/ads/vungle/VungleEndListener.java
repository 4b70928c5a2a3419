package app.ads.vungle;

import ads.callbacks.AdVisibilityCallback;
import e.o.b.z;

/**
 * Play listener for non-rewarded ads. The closed result is always false, whatever the view outcome
 * or click state.
 */
public class VungleEndListener implements z {
    public final AdVisibilityCallback listener;

    public VungleEndListener(VungleAdManager manager,AdVisibilityCallback back) {
        this.listener=back;
    }


    @Override
    public void creativeId(String creativeId) {
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        listener.onClosed(false);
    }

    @Override
    public void onAdStart(String placementId) {
        // Each start reports a successful show. Both onAdEnd overloads then report closed with
        // false.
        listener.onShown(true);
    }

    @Override
    public void onAdEnd(String placementId) {
        listener.onClosed(false);
    }

    @Override
    public void onAdClick(String placementId) {
    }

    @Override
    public void onAdRewarded(String placementId) {
    }

    @Override
    public void onAdLeftApplication(String placementId) {
    }

    @Override
    public void onAdViewed(String placementId) {
    }

    @Override
    public void onError(String placementId, e.o.b.m1.a vungleException) {
        listener.onClosed(false);
    }
}
