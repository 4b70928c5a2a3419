/*
 * Finishes a banner load started by showBanner. Once the placement loads, it fetches the banner
 * with the same config, adds it to the stored container and reports true. A load error reports
 * false.
 */
package app.ads.vungle;

import android.widget.FrameLayout;

import com.vungle.warren.VungleBanner;

import ads.callbacks.LoadCallback;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleBannerLoadListener implements LoadAdCallback {
    
    public final String adId;
    public final BannerAdConfig request;
    public final FrameLayout container;
    public final LoadCallback callback;

    public VungleBannerLoadListener(VungleAdManager vungleAdManager, String adId, BannerAdConfig request, FrameLayout container, LoadCallback callback) {
        this.adId = adId;
        this.request = request;
        this.container = container;
        this.callback = callback;
    }
    
    @Override
    public void onAdLoad(String id) {
        // The stored adId and request select the banner, not the id passed into this callback.
        VungleBanner banner = Banners.getBanner(adId, null, request, null);
        container.addView(banner);
        callback.onLoadResult(true);
        
    }
    
    @Override
    public void onError(String id, VungleException exception) {
        callback.onLoadResult(false);


    }
}
