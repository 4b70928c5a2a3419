package app.ads2;

import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;

import ads.callbacks.LoadCallback;

import java.util.Iterator;

/**
 * Result of one network's banner: success ends the chain, failure tries the next id.
 */
public class BannerShowContinuation implements LoadCallback {
    public final AdSdk sdk;
    public final String placementId;
    public final Iterator<ItemEntity> iterator;

    public BannerShowContinuation(AdSdk sdk, String placementId, Iterator<ItemEntity> iterator) {
        this.sdk = sdk;
        this.placementId = placementId;
        this.iterator = iterator;
    }

    @Override
    public void onLoadResult(boolean loaded) {
        if (loaded) {
            sdk.bannerIterator = null;
        } else {
            sdk.tryShowBanner(placementId, iterator, false);
        }
    }
}
