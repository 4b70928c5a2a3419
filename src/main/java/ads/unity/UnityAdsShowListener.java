/*
 * Turns Unity show callbacks into AdVisibilityCallback calls. A show failure reports
 * onShown(false) and a show start reports onShown(true). Completion reports onClosed, with true
 * only for the COMPLETED state. Clicks are ignored.
 */
package ads.unity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ads.callbacks.AdVisibilityCallback;

public class UnityAdsShowListener implements IUnityAdsShowListener {

    public final AdVisibilityCallback listener;

    public UnityAdsShowListener(UnityAdsHelper controller, AdVisibilityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        listener.onShown(false);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        listener.onShown(true);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // A skipped show, or any other state that is not COMPLETED, passes false.
        listener.onClosed(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED));
    }
}
