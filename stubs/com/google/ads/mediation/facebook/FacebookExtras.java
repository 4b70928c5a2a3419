// Stand-in for the AdMob Facebook mediation adapter's FacebookExtras (network extras bundle); no ad
// is ever served, so the bundle stays empty.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public final class FacebookExtras {
    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        return this;
    }

    public Bundle build() {
        return new Bundle();
    }
}
