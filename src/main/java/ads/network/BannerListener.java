/*
 * Relays banner load events to a LoadCallback; on error it also detaches the manager's banner from
 * the container, destroys it and clears the field, so attachBanner then returns false.
 */
package ads.network;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import ads.callbacks.LoadCallback;

public class BannerListener  implements AdListener {
    public final AdManager manager;
    public final ViewGroup container;
    public final LoadCallback callback;

    public BannerListener(AdManager manager, ViewGroup container, LoadCallback callback) {
        this.manager = manager;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        callback.onLoadResult(true);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Reads the shared field, which may already be null if attachBanner expired the banner.
        AdView banner = manager.banner;
        if (banner != null) {
            container.removeView(banner);
            manager.banner.destroy();
            manager.banner = null;
        }
        callback.onLoadResult(false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
