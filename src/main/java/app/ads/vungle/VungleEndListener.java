/*
 * Maps Vungle playback events for an ad without reward onto an AdVisibilityCallback. Start reports
 * shown. Either end variant or a playback error reports closed with false, whether or not the view
 * completed or the ad was clicked. Click, reward, view, left-application and creative id events
 * are ignored.
 */
package app.ads.vungle;

import ads.callbacks.AdVisibilityCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleEndListener implements PlayAdCallback {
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
    public void onError(String placementId, VungleException vungleException) {
        listener.onClosed(false);
    }
}
