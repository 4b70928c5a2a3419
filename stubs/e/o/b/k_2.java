// Stand-in for Vungle's BannerAdConfig, under the name the app calls (e.o.b.k_2; b = setAdSize).
package e.o.b;

import com.vungle.warren.AdConfig;

public class k_2 {
    public AdConfig.AdSize adSize;

    public void b(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }
}
