package app.admob;

import ads.callbacks.LoadCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Caches each loaded native ad per ad unit, together with its load time. As the loader's AdListener
 * (built with cachedCount) it reports a failed load, as a success while cached ads remain.
 */
public final class NativeLoadListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobManager owner;
    public final String adUnitId;
    public final LoadCallback callback;
    public int cachedCount;

    public NativeLoadListener(AdmobManager manager, String adUnitId, LoadCallback callback) {
        super();
        this.owner = manager;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public NativeLoadListener(AdmobManager manager, String adUnitId, LoadCallback callback, int cachedCount) {
        this(manager, adUnitId, callback);
        this.cachedCount = cachedCount;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        callback.onLoadResult(cachedCount > 0);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        owner.lastLoadTime = System.currentTimeMillis();
        // The list for adUnitId must already exist; get does not create one.
        List<CachedNativeAd> cachedNativeAds = owner.nativeCache.get(adUnitId);
        cachedNativeAds.add(new CachedNativeAd(owner.lastLoadTime, nativeAd));
        owner.nativeCache.put(adUnitId, cachedNativeAds);
        // Reports only after the loader finishes all requested ads, so a multi-ad request triggers
        // one callback.
        if(!owner.adLoader.isLoading()) {
            callback.onLoadResult(true);
        }
    }
}
