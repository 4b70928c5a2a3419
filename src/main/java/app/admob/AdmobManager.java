/*
 * Caches AdMob native, interstitial, rewarded and banner ads per ad unit id, in maps that the
 * listener classes fill and empty. Every load first calls ensureInitialized, so MobileAds starts
 * once, on the first load. Native ads enter nativeCache through preloadNative and leave it in
 * showOpenAd. showOpenAd lays one over the activity's decor view and posts a ViewCleanupTask to
 * the main looper. Interstitials are stored by InterstitialAdmobLoadListener and removed by
 * FullScreenCallbackAdmob. Loaded banners stay in bannerViews and are moved between containers
 * instead of being reloaded.
 */
package app.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mp3.download.music.downloader.download.mp3.free.R;

import ads.callbacks.AdVisibilityCallback;
import ads.callbacks.LoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdMob side of AdSdk: the loaded ads per ad unit id. An id mapped to null has a load in flight.
 */
public class AdmobManager {
    public static AdmobManager instance;
    public Context context;
    public boolean initialized;
    /**
     * Built once and reused for every native, banner and other load this manager starts.
     */
    public AdRequest adRequest = new AdRequest.Builder().build();
    public AdLoader adLoader;
    public long lastLoadTime;
    public long lastInterstitialLoadTime;
    public long bannerLoadTime;
    public Map<String, List<CachedNativeAd>> nativeCache = new HashMap<>();
    public Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    public Map<String, RewardedAd> rewardedAds = new HashMap<>();
    public Map<String, AdView> bannerViews = new HashMap<>();
    public List<String> earnedRewards = new ArrayList<>();

    public AdmobManager(Context context) {
        // The application context is kept, so a manager held in the static instance does not pin
        // an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The flag is set before MobileAds.initialize, so later calls return at once. MobileAds
     * finishes initializing in the background.
     */
    public void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            MobileAds.initialize(context);
        }
    }

    /**
     * True only when id has at least one ad. The empty list that preloadNative puts in place while
     * loading counts as no ad.
     */
    public boolean hasCachedNative(String id) {
        return nativeCache.containsKey(id) && !nativeCache.get(id).isEmpty();
    }

    /**
     * get returns null both for an absent id and for an id mapped to null, so either case reads as
     * not ready.
     */
    public boolean isInterstitialReady(String id) {
        return interstitialAds.get(id) != null;
    }

    public boolean isRewardedReady(String id) {
        return rewardedAds.get(id) != null;
    }

    /**
     * Loads one native ad into id's cache; the open ad is shown from there.
     */
    public void preloadNative(String id, LoadCallback callback) {
        // An ad that is already cached is reported as loaded at once, with no new request.
        if (hasCachedNative(id)) {
            callback.onLoadResult(true);
            return;
        }
        ensureInitialized();
        // An empty list replaces whatever id held, so hasCachedNative stays false until the loaded
        // ad is added.
        nativeCache.put(id, new ArrayList<>());
        adLoader = new AdLoader.Builder(context, id)
                .forNativeAd(new NativeLoadListener(this, id, callback))
                .withAdListener(new NativeLoadListener(this, id, callback, 0))
                .build();
        // Count 1 asks for a single ad. adLoader keeps only the latest loader and replaces any
        // earlier one.
        adLoader.loadAds(adRequest, 1);
    }

    /**
     * Puts id's banner into container: the loaded one, or a new one that is kept once it loads and
     * removed again if it fails.
     */
    public void showBanner(Activity activity, String id, FrameLayout container, LoadCallback callback) {
        AdView loaded = bannerViews.get(id);
        if (loaded != null) {
            ViewGroup parent = (ViewGroup) loaded.getParent();
            // A view can have only one parent, so the banner is detached from its old container
            // before being added here. If it is already in this container, nothing moves.
            if (parent != container) {
                if (parent != null) {
                    parent.removeView(loaded);
                }
                container.addView(loaded);
            }
            callback.onLoadResult(true);
            return;
        }
        ensureInitialized();
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only a banner that has loaded enters bannerViews, so a failed view is never
                // handed out again.
                bannerViews.put(id, adView);
                bannerLoadTime = System.currentTimeMillis();
                callback.onLoadResult(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed banner leaves the container and is destroyed. The next showBanner for
                // this id builds a fresh one.
                container.removeView(adView);
                adView.destroy();
                callback.onLoadResult(false);
            }
        });
        // The view is added before loading, so it appears in the container as soon as the ad
        // arrives.
        container.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Shows a cached ad of id in container over the activity for five seconds. Without a cached
     * ad nothing happens.
     */
    public void showOpenAd(String id, ViewGroup container, Activity activity, AdVisibilityCallback callback, boolean forceShow) {
        // A null activity or an empty cache returns without calling the callback at all.
        if (activity == null || !hasCachedNative(id)) {
            return;
        }
        // Takes the first, oldest ad out of the list, so each cached ad is shown at most once.
        CachedNativeAd ad = nativeCache.get(id).remove(0);
        // The container is passed only to supply layout params: attachToRoot is false, and the ad
        // is added by hand below.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad, container, false);
        adView.setHeadlineView(adView.findViewById(R.id.bj));
        ((TextView) adView.getHeadlineView()).setText(ad.nativeAd.getHeadline());
        adView.setNativeAd(ad.nativeAd);
        // Clears any view left from an earlier ad, so only this ad shows.
        container.removeAllViews();
        container.addView(adView);
        ((FrameLayout) activity.getWindow().getDecorView()).addView(container);
        // onShown(true) fires right away, before the 5000 ms delay posted below runs.
        callback.onShown(true);
        new Handler(Looper.getMainLooper()).postDelayed(
                new ViewCleanupTask(this, activity, id, container, callback), 5000L);
    }

    /**
     * Detaches view only if it still has a parent; a second call finds none and only repeats
     * onClosed with the given flag.
     */
    public void cleanupView(String adUnitId, View view, Activity activity, AdVisibilityCallback callback, boolean closed) {
        FrameLayout parent = (FrameLayout) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        callback.onClosed(closed);
    }
}
