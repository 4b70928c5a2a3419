// Stand-in for Facebook Audience Network's ad load configs (AdView, InterstitialAd, RewardedVideoAd)
// and their builders: a load never fills; it ends in the listener's onError, posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdConfig<L extends AdListener> {
    final L listener;

    LoadAdConfig(L listener) {
        this.listener = listener;
    }

    void fail(Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Every load ends in NO_FILL, where the library calls onAdLoaded when an ad fills.
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
