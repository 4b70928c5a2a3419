// Stand-in for Facebook Audience Network's AudienceNetworkAds: it never initialises; initialize()
// reports a failed InitResult to the listener, posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        // Always false in this stub, whereas the library reports true once its SDK has started.
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    // Always reports failure, where the library reports whether the SDK really
                    // started.
                    listener.onInitialized(() -> false);
                }
            });
        }
    }
}
