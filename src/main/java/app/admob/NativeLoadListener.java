package app.admob;

import ads.callbacks.PurchaseListener;

import com.core.gamecore.AdSdk;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Caches each loaded native ad per ad unit, together with its load time.
 */
public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobManager owner;
    public final String adUnitId;
    public final PurchaseListener callback;

    public NativeLoadListener(AdmobManager manager, String adUnitId, PurchaseListener callback) {
        super();
        this.owner = manager;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobManager admobManager = this.owner;
        String adUnitId = this.adUnitId;
        PurchaseListener callback = this.callback;
        admobManager.lastLoadTime = System.currentTimeMillis();
        // The list for adUnitId must already exist; get does not create one.
        List<CachedNativeAd> cachedNativeAds = admobManager.nativeAds.get(adUnitId);
        cachedNativeAds.add(new CachedNativeAd(admobManager.lastLoadTime, nativeAd));
        Map<String, List<CachedNativeAd>> map = admobManager.nativeAds;
        map.put(adUnitId, cachedNativeAds);
        // Reports only after the loader finishes all requested ads, so a multi-ad request triggers
        // one callback. The callback must be an AdSdk.NativeLoadCallback or the cast throws.
        if(!admobManager.nativeLoader.isLoading()) {
            ((AdSdk.NativeLoadCallback) callback).onLoaded(true);
        }
    }
}
