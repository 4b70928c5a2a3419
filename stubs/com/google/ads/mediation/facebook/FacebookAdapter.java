// Stand-in for the AdMob Facebook mediation adapter: the app only names its class for network extras.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
