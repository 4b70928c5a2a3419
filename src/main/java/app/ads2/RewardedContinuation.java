package app.ads2;

import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;

import ads.callbacks.LoadCallback;

import java.util.Iterator;

/**
 * Result of one network's rewarded load: success ends the chain, failure tries the next id.
 */
public class RewardedContinuation implements LoadCallback {
    public final AdSdk sdk;
    public final String placementId;
    public final Iterator<ItemEntity> iterator;

    public RewardedContinuation(AdSdk sdk, String placementId, Iterator<ItemEntity> iterator) {
        this.sdk = sdk;
        this.placementId = placementId;
        this.iterator = iterator;
    }

    @Override
    public void onLoadResult(boolean loaded) {
        if (loaded) {
            sdk.rewardedIterator = null;
            sdk.rewardedNotifier.onLoaded(placementId);
        } else {
            sdk.tryLoadRewarded(placementId, iterator, false);
        }
    }
}
