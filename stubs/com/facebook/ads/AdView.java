// Stand-in for Facebook Audience Network's banner AdView: an empty view whose loads never fill
// (see LoadAdConfig).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdView extends RelativeLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        // Never fills here: it ends in onError, where the library requests an ad.
        config.fail(this);
    }

    @Override
    public void destroy() {
    }
}
