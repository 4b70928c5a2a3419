// Stand-in for Facebook Audience Network's RewardedVideoAd: never loaded (see FullScreenAd).
package com.facebook.ads;

import android.content.Context;

public final class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }
}
