// Stand-in for Vungle's BannerAdConfig; no banner is ever loaded, so it keeps no settings.
package com.vungle.warren;

public class BannerAdConfig {
    public void setAdSize(AdConfig.AdSize adSize) {
    }
}
