package app.ads2;

import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;

import ads.callbacks.LoadCallback;

import java.util.Iterator;

/**
 * Result of one network's load in AdSdk's chain over a placement's ids: success ends the chain,
 * failure tries the next id.
 */
public abstract class ChainContinuation implements LoadCallback {
    public final AdSdk sdk;
    public final String placementId;
    public final Iterator<ItemEntity> iterator;

    public ChainContinuation(AdSdk sdk, String placementId, Iterator<ItemEntity> iterator) {
        this.sdk = sdk;
        this.placementId = placementId;
        this.iterator = iterator;
    }
}
