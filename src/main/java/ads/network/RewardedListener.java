/*
 * Tracks one rewarded-video placement: load results go to a LoadCallback, completion marks the
 * placement in completedRewards, and closing removes the ad and tells the close callback whether
 * completion came first.
 */
package ads.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import ads.callbacks.LoadCallback;

public class RewardedListener  implements RewardedVideoAdListener {
    public final AdManager manager;
    public final String placementId;
    public final LoadCallback callback;

    public RewardedListener(AdManager manager, String placementId, LoadCallback callback) {
        this.manager = manager;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        callback.onLoadResult(true);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        callback.onLoadResult(false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedVideoClosed() {
        manager.rewardedAds.remove(placementId);
        if (manager.showCallbacks.containsKey(placementId)) {
            // Passes true only if onRewardedVideoCompleted ran for this placement before the
            // close.
            manager.showCallbacks.get(placementId).onClosed(manager.completedRewards.contains(placementId));
        }
        // Clears the marker afterwards, so the next ad on this placement starts unrewarded.
        manager.completedRewards.remove(placementId);
    }

    @Override
    public void onRewardedVideoCompleted() {
        manager.completedRewards.add(placementId);
    }
}
