package app.ads2;

import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;

import java.util.Iterator;

/**
 * Result of one network's banner.
 */
public class BannerShowContinuation extends ChainContinuation {
    public BannerShowContinuation(AdSdk sdk, String placementId, Iterator<ItemEntity> iterator) {
        super(sdk, placementId, iterator);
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
