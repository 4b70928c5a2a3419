package app.ads.vungle;

import android.widget.FrameLayout;

import com.vungle.warren.VungleBanner;

import ads.callbacks.LoadCallback;
import e.o.b.k_2;
import e.o.b.l_2;
import e.o.b.w;

/**
 * Completes showBanner when the banner was not available yet. On load it adds the banner to the
 * container captured at request time. On error it only reports failure.
 */
public class VungleBannerLoadListener implements w {
    
    public final String adId;
    public final k_2 request;
    public final FrameLayout container;
    public final LoadCallback callback;

    public VungleBannerLoadListener(VungleAdManager vungleAdManager, String adId, k_2 request, FrameLayout container, LoadCallback callback) {
        this.adId = adId;
        this.request = request;
        this.container = container;
        this.callback = callback;
    }
    
    @Override
    public void onAdLoad(String id) {
        VungleBanner banner = l_2.b(adId, null, request, null);
        container.addView(banner);
        callback.onLoadResult(true);
        
    }
    
    @Override
    public void onError(String id, e.o.b.m1.a exception) {
        callback.onLoadResult(false);


    }
}
