package app.ads2;

import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;

import java.util.Iterator;

/**
 * Result of one network's rewarded load.
 */
public class RewardedContinuation extends ChainContinuation {
    public RewardedContinuation(AdSdk sdk, String placementId, Iterator<ItemEntity> iterator) {
        super(sdk, placementId, iterator);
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
