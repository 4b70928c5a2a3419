package app.ads2;

import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;

import ads.callbacks.LoadCallback;

import java.util.Iterator;

/**
 * Result of one network's interstitial load.
 */
public class InterstitialContinuation extends ChainContinuation {
    public final LoadCallback callback;

    public InterstitialContinuation(AdSdk sdk, String placementId, Iterator<ItemEntity> iterator, LoadCallback callback) {
        super(sdk, placementId, iterator);
        this.callback = callback;
    }

    @Override
    public void onLoadResult(boolean loaded) {
        if (loaded) {
            sdk.interstitialIterator = null;
            sdk.interstitialNotifier.onLoaded(placementId);
            // callback may be null. In that case it hears nothing here, and on failure the same
            // null is passed down the chain.
            if (callback != null) {
                callback.onLoadResult(true);
            }
        } else {
            sdk.tryLoadInterstitial(placementId, iterator, false, callback);
        }
    }
}
