// Stand-in for Vungle's BannerAdConfig, under the name the app calls (e.o.b.k_2; b = setAdSize);
// no banner is ever loaded, so it keeps no settings.
package e.o.b;

import com.vungle.warren.AdConfig;

public class k_2 {
    public void b(AdConfig.AdSize adSize) {
    }
}
