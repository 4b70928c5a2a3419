/*
 * Maps Vungle playback events for a rewarded ad onto an AdVisibilityCallback. Start reports shown,
 * while errors and the one-argument end report closed without reward. The three-argument end
 * passes wasSuccessfulView as the closed flag, so a fully watched ad counts as rewarded, while
 * onAdRewarded itself does nothing.
 */
package app.ads.vungle;

import ads.callbacks.AdVisibilityCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleRewardListener implements PlayAdCallback {
   public final AdVisibilityCallback listener;
   public VungleRewardListener(VungleAdManager manager, AdVisibilityCallback back) {
          this.listener=back;

    }

    @Override
    public void creativeId(String creativeId) {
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
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        // Example: a view cut short gives wasSuccessfulView false, so the caller gets
        // onClosed(false), just as after an error.
        if (wasSuccessfulView) {
            listener.onClosed(true);
        } else {
            listener.onClosed(false);
        }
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
