// Stand-in for Facebook Audience Network's InterstitialAd: never loaded (see FullScreenAd).
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    /**
     * The context is ignored in this stub, unlike the library's ad, which uses it.
     */
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }
}
