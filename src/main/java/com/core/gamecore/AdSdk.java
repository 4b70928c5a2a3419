/*
 * Runs an ad waterfall across AdMob, Facebook, Unity and Vungle for each configured tag and sends
 * the results to registered AdEventListeners. The constructor maps each tag to its ordered id
 * list, tracks the current activity and any stacked AdActivity starts, and gets or creates the
 * four singleton network managers. Load and banner walks keep an iterator and the item being tried
 * in shared fields, skip empty ids and networks that have no such format, and give each network
 * request a continuation that holds the same iterator. Show walks take the first ready item from
 * an iterator the caller passes in, and can start a reload when they finish. Events reach
 * listeners through the notifier fields and notifyAdEvent.
 */
package com.core.gamecore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.gamecore.data.AdsEntity;
import com.core.gamecore.data.ItemEntity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.ads2.AdEventListener;
import app.ads2.AdHub;
import app.ads2.BannerShowContinuation;
import app.ads2.InterstitialContinuation;
import app.ads2.PrefetchAdmobContinuation;
import app.ads2.RewardedContinuation;
import app.admob.AdmobManager;
import app.admob.CachedNativeAd;
import app.admob.FullScreenCallbackAdmob;
import app.admob.InterstitialAdmobLoadListener;
import app.admob.NativeLoadListener;
import app.admob.RewardEarnedListener;
import app.admob.RewardedLoadCallback;
import app.admob.RewardedShowCallback;
import ads.callbacks.AdVisibilityCallback;
import ads.callbacks.ConsentListener;
import ads.callbacks.LoadCallback;
import ads.callbacks.RestoreListener;
import ads.callbacks.ShowListener;
import ads.callbacks.SkuListener;
import ads.network.AdManager;
import ads.network.BannerListener;
import ads.network.InterstitialListener;
import ads.network.RewardedListener;
import ads.unity.UnityAdsHelper;
import ads.unity.UnityAdsShowListener;
import app.ads.vungle.VungleAdManager;
import app.ads.vungle.VungleEndListener;
import app.ads.vungle.VungleRewardListener;
import app.common.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tries the ad ids configured for a tag in order until one network succeeds.
 * Item types: 0 AdMob, 1 Facebook, 2 Unity, 3 Vungle.
 */
public class AdSdk implements LifecycleObserver {

    /**
     * Position of the current banner walk; tryShowBanner clears it to null once no items remain.
     */
    public Iterator<ItemEntity> bannerIterator;
    /**
     * Position of the current native walk; tryLoadNative clears it after a successful load or when
     * the list runs out.
     */
    public Iterator<ItemEntity> nativeIterator;
    /**
     * Passes each rewarded load on to the onRewardedLoaded of every registered listener.
     */
    public ConsentListener rewardedNotifier = new ConsentListener() {
        @Override
        public void onLoaded(String placement) {
            for (AdEventListener listener : listeners) {
                listener.onRewardedLoaded(placement);
            }
        }
    };
    /**
     * Passes interstitial load and show events to every listener; the show callbacks in
     * tryShowInterstitial report through onShown here.
     */
    public ShowListener interstitialNotifier = new ShowListener() {

        @Override
        public void onLoaded(String placement) {
            for (AdEventListener listener : listeners) {
                listener.onInterstitialLoaded(placement);
            }
        }

        @Override
        public void onShown(String placement, boolean isShown) {
            for (AdEventListener listener : listeners) {
                listener.onAdShown(placement, isShown);
            }
        }

    };
    /**
     * Overrides nothing, so calls on it run SkuListener's own methods.
     */
    public SkuListener nativeNotifier = new SkuListener() {
    };
    /**
     * Rewarded show callbacks report their closing here with whether the reward was given, and
     * each listener gets it as onAdRewarded.
     */
    public RestoreListener videoNotifier = new RestoreListener() {
        @Override
        public void onResult(String placement, boolean isShown) {
            for (AdEventListener listener : listeners) {
                listener.onAdRewarded(placement, isShown);
            }
        }
    };
    public static AdSdk instance;
    /**
     * Application context, cast to Application in the constructor to register activity callbacks;
     * holding it does not keep an activity alive.
     */
    public Context appContext;
    /**
     * Starts with the constructor's listener; every notifier and notifyAdEvent loops over this
     * list.
     */
    public List<AdEventListener> listeners = new ArrayList<>();
    /**
     * Number of extra AdActivity starts seen while one AdActivity was already tracked; reset to 0
     * on the first start and after it is reported.
     */
    public int adActivityCount;
    public AdmobManager admobManager;
    public AdManager facebookManager;
    public UnityAdsHelper unityManager;
    public VungleAdManager vungleManager;
    /**
     * Tag to ordered ad items, where list order sets waterfall priority. If the config repeats a
     * tag, the later entry replaces the earlier one.
     */
    public Map<String, List<ItemEntity>> adIdsByTag = new HashMap<>();
    /**
     * A non-null value means an interstitial walk is in progress, and loadInterstitial resumes it
     * rather than restarting from the first item.
     */
    public Iterator<ItemEntity> interstitialIterator;
    /**
     * Rewarded counterpart of interstitialIterator, used in the same way by loadRewarded.
     */
    public Iterator<ItemEntity> rewardedIterator;
    /**
     * Host activity for banners; it must be set before tryShowBanner runs, because that method
     * reads it with no null check.
     */
    public Activity bannerActivity;
    /**
     * View that banners from every network are added to.
     */
    public FrameLayout bannerContainer;

    /**
     * Item the interstitial walk is on now; with noMove true, tryLoadInterstitial retries it
     * without advancing the iterator.
     */
    public ItemEntity interstitialItem;
    public ItemEntity rewardedItem;
    public ItemEntity bannerItem;
    public ItemEntity nativeItem;
    /**
     * The AdActivity being tracked; any AdActivity destroy clears it.
     */
    public Activity adActivity;
    /**
     * Last activity created or started; the show paths use it as the host for full-screen ads.
     */
    public Activity currentActivity;

    /**
     * Needs a context whose application context is an Application, because of the cast below.
     * AdHub.config must already be loaded when this runs.
     */
    public AdSdk(Context context, AdEventListener listener) {
        appContext = context.getApplicationContext();
        // Builds the tag map once, so config changes after construction are not seen.
        List<AdsEntity> ads = AdHub.config.data.getAds();
        for (AdsEntity ad : ads) {
            adIdsByTag.put(ad.getTag(), ad.getIds());
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Application application = (Application) appContext;
        // The callbacks only keep currentActivity current and count AdActivity stacking; the other
        // lifecycle events are left empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                // Counts ad activities started while another one is still open
                if (activity instanceof AdActivity) {
                    // For example, three AdActivity starts before any destroy leave adActivity on
                    // the first one and adActivityCount at 2.
                    if (adActivity == null) {
                        adActivity = activity;
                        adActivityCount = 0;
                    } else {
                        adActivityCount++;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Any AdActivity destroy clears the tracked one and reports the stacked count as a
                // "full" event. With count 2 that is notifyAdEvent("full", 2); a count of 0
                // reports nothing.
                if (activity instanceof AdActivity) {
                    adActivity = null;
                    if (adActivityCount > 0) {
                        notifyAdEvent("full", adActivityCount);
                        adActivityCount = 0;
                    }
                }
            }
        });
        // Managers are process-wide singletons made on first use, so later AdSdk instances share
        // their caches and loaded ads.
        if (AdmobManager.instance == null) {
            AdmobManager.instance = new AdmobManager(context);
        }
        admobManager = AdmobManager.instance;
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(context);
        }
        facebookManager = AdManager.instance;
        if (UnityAdsHelper.instance == null) {
            UnityAdsHelper.instance = new UnityAdsHelper(context);
        }
        unityManager = UnityAdsHelper.instance;
        if (VungleAdManager.instance == null) {
            VungleAdManager.instance = new VungleAdManager(context);
        }
        vungleManager = VungleAdManager.instance;
        // The constructor's listener is always the first entry in listeners.
        listeners.add(listener);
    }

    /**
     * Sends a counted event to every listener in the order they were registered.
     */
    public void notifyAdEvent(String placement, int count) {
        for (AdEventListener listener : listeners) {
            listener.onAdEvent(placement, count);
        }
    }

    /**
     * Recursively advances the iterator until an AdMob item with cached natives is found, then
     * removes one of its ads and returns it. Empty ids and Facebook or Unity items are skipped.
     * Running out of items returns null, and so does any type the switch does not handle.
     */
    public final CachedNativeAd pickCachedAd(String placement, Iterator<ItemEntity> iterator) {
        if (iterator.hasNext()) {
            ItemEntity item = iterator.next();
            if (TextUtils.isEmpty(item.getId())) {
                return pickCachedAd(placement, iterator);
            }
            switch (item.getType()) {
                case 0:
                    if (admobManager.hasCachedNative(item.getId())) {
                        AdmobManager admob = admobManager;
                        String id = item.getId();
                        CachedNativeAd cachedAd = null;
                        // Takes a random cached native ad out of the cache
                        if (admob.hasCachedNative(id)) {
                            // Math.random is below 1, so the index is always within 0..size-1; for
                            // example, size 3 and 0.7 give 2.1, cast to 2.
                            int index = (int) (Math.random() * admob.nativeCache.get(id).size());
                            cachedAd = admob.nativeCache.get(id).get(index);
                            // Removing the ad hands it to the caller, and the same ad cannot be
                            // picked twice.
                            admob.nativeCache.get(id).remove(cachedAd);
                        }
                        return cachedAd;
                    } else {
                        return pickCachedAd(placement, iterator);
                    }
                case 1:
                    return pickCachedAd(placement, iterator);
                case 2:
                    return pickCachedAd(placement, iterator);
            }
        }
        return null;
    }

    /**
     * True if any non-empty item in the tag's list is ready on its network. An unknown tag gives
     * false. With isFullScreenW true, Unity and Vungle items never count, so only AdMob and
     * Facebook can make it true.
     */
    public boolean isInterstitialReady(String placementId, boolean isFullScreenW) {
        if (!adIdsByTag.containsKey(placementId)) {
            return false;
        }
        List<ItemEntity> ids = adIdsByTag.get(placementId);
        for (ItemEntity item : ids) {
            if (TextUtils.isEmpty(item.getId()))
                continue;
            switch (item.getType()) {
                case 0://admob
                    if (admobManager.isInterstitialReady(item.getId())) {
                        return true;
                    }
                    break;
                case 1://facebook
                    if (facebookManager.isInterstitialReady(item.getId())) {
                        return true;
                    }
                    break;
                case 2: //unity
                    if (!isFullScreenW && unityManager.isPlacementReady(item.getId())) {
                        return true;
                    }
                    break;
                case 3://vungle
                    if (!isFullScreenW && vungleManager.canPlayFull(item.getId())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Looks only at AdMob items and tells whether any of them has native ads in the cache; an
     * unknown tag gives false.
     */
    public boolean hasCachedAdmobAd(String placementId) {
        if (!adIdsByTag.containsKey(placementId)) {
            return false;
        }
        List<ItemEntity> ids = adIdsByTag.get(placementId);
        for (ItemEntity item : ids) {
            if (TextUtils.isEmpty(item.getId())) continue;
            switch (item.getType()) {
                case 0:
                    if (admobManager.hasCachedNative(item.getId())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Rewarded counterpart of isInterstitialReady, with the same tag, empty-id and isFullScreenW rules.
     */
    public boolean isRewardedReady(String placementId, boolean isFullScreenW) {
        if (!adIdsByTag.containsKey(placementId)) {
            return false;
        }
        List<ItemEntity> ids = adIdsByTag.get(placementId);
        for (ItemEntity item : ids) {
            if (TextUtils.isEmpty(item.getId())) {
                continue;
            }
            switch (item.getType()) {
                case 0:
                    if (admobManager.isRewardedReady(item.getId())) {
                        return true;
                    }
                    break;
                case 1:
                    if (facebookManager.isRewardedReady(item.getId())) {
                        return true;
                    }
                    break;
                case 2: //unity
                    if (!isFullScreenW && unityManager.isPlacementReady(item.getId())) {
                        return true;
                    }
                    break;
                case 3:
                    // Vungle readiness uses canPlayRewarded here, where the interstitial check
                    // uses canPlayFull.
                    if (!isFullScreenW && vungleManager.canPlayRewarded(item.getId())) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The first call starts a new walk at the head of the tag's list. A call while a walk is
     * active retries the current item with noMove true. An unknown tag returns without ever
     * calling the listener.
     */
    public void loadInterstitial(String placementId, LoadCallback listener) {
        if (!adIdsByTag.containsKey(placementId)) {
            return;
        }
        List<ItemEntity> items = adIdsByTag.get(placementId);
        if (interstitialIterator == null) {
            interstitialIterator = items.iterator();
            tryLoadInterstitial(placementId, interstitialIterator, false, listener);
        } else {
            tryLoadInterstitial(placementId, interstitialIterator, true, listener);
        }
    }

    /**
     * With noMove true the current interstitialItem is tried again. Otherwise the iterator moves
     * on, and when it is empty the walk is reset to null, so the next loadInterstitial starts
     * over, and failure is reported to the callback if one was given.
     */
    public final void tryLoadInterstitial(String placementId, Iterator<ItemEntity> iterator,
                                          boolean noMove, LoadCallback callback) {
        if (!noMove) {
            if (!iterator.hasNext()) {
                interstitialIterator = null;
                if (callback != null) {
                    callback.onLoadResult(false);
                }
                return;
            }
            interstitialItem = iterator.next();
        }
        // Items with an empty id are skipped by moving on, even when noMove asked to retry them.
        if (TextUtils.isEmpty(interstitialItem.getId())) {
            tryLoadInterstitial(placementId, iterator, false, callback);
            return;
        }
        switch (interstitialItem.getType()) {
            case 0: {
                AdmobManager admob = admobManager;
                String id = interstitialItem.getId();
                InterstitialContinuation continuation = new InterstitialContinuation(
                        AdSdk.this, placementId, iterator, callback);
                // A requested interstitial counts as loaded for one hour after the last request
                if (admob.interstitialAds.containsKey(id)
                        && System.currentTimeMillis() - admob.lastInterstitialLoadTime <= 3600000L) {
                    // The check looks only at the key and a timestamp shared by all AdMob ids, so
                    // within the hour it reports success even while the request is still pending.
                    continuation.onLoadResult(true);
                } else {
                    // The null placeholder and the fresh timestamp are stored before the request,
                    // so a repeat call within the hour takes the branch above and does not send a
                    // second request.
                    admob.ensureInitialized();
                    admob.lastInterstitialLoadTime = System.currentTimeMillis();
                    admob.interstitialAds.put(id, null);
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(admob.context, id, admob.adRequest,
                            new InterstitialAdmobLoadListener(admob, id, continuation));
                }
                break;
            }
            case 1: {
                AdManager facebook = facebookManager;
                String id = interstitialItem.getId();
                InterstitialContinuation continuation = new InterstitialContinuation(
                        AdSdk.this, placementId, iterator, callback);
                // An ad that has loaded and is not invalidated counts as success straight away,
                // with no new request.
                if (facebook.interstitialAds.containsKey(id) && facebook.interstitialAds.get(id).isAdLoaded()
                        && !facebook.interstitialAds.get(id).isAdInvalidated()) {
                    continuation.onLoadResult(true);
                } else {
                    // Any existing ad object for the id is reused for the reload. It is stored in
                    // the map before loading so the readiness checks can find it.
                    InterstitialAd ad = facebook.interstitialAds.get(id);
                    if (ad == null) {
                        ad = new InterstitialAd(facebook.context, id);
                    }
                    facebook.interstitialAds.put(id, ad);
                    ad.loadAd(ad.buildLoadAdConfig()
                            .withAdListener(new InterstitialListener(facebook, id, continuation)).build());
                    Log.e("jfyfb", "=====fb=\u5f00\u59cbload===");
                }
                break;
            }
            // No interstitial load step exists for Unity here, so the walk moves on to the next
            // item.
            case 2://unity
                tryLoadInterstitial(placementId, iterator, false, callback);
                break;
            // The Vungle manager loads the ad and reports through a continuation that holds the
            // same iterator.
            case 3: //vungle
                vungleManager.loadInterstitial(interstitialItem.getId(),
                        new InterstitialContinuation(AdSdk.this, placementId, iterator, callback));
                break;
        }
    }

    /**
     * Requests adCount native ads from the first usable AdMob item. Success resets nativeIterator
     * and reports true to every listener. A failure moves on to the next item, and an empty
     * iterator reports false. noExtra picks a plain request over one with Facebook native-banner
     * extras.
     */
    public final void tryLoadNative(String placementId, int adCount, Iterator<ItemEntity> iterator,
                                    boolean noMove, boolean noExtra) {
        if (!noMove) {
            if (!iterator.hasNext()) {
                this.nativeIterator = null;
                for (AdEventListener listener : listeners) {
                    listener.onNativeLoaded(placementId, false);
                }
                return;
            }
            nativeItem = iterator.next();
        }
        if (TextUtils.isEmpty(nativeItem.getId())) {
            tryLoadNative(placementId, adCount, iterator, false, noExtra);
            return;
        }
        switch (nativeItem.getType()) {
            case 0:
                AdmobManager admob = admobManager;
                String id = nativeItem.getId();
                // Each native load reports here: success ends the walk, and failure recurses with
                // noMove false to try the next item.
                LoadCallback callback = new LoadCallback() {
                    @Override
                    public void onLoadResult(boolean isLoaded) {
                        if (isLoaded) {
                            nativeIterator = null;
                            for (AdEventListener listener : listeners) {
                                listener.onNativeLoaded(placementId, true);
                            }
                        } else {
                            tryLoadNative(placementId, adCount,
                                    iterator, false, noExtra);
                        }
                    }
                };
                // Makes sure a cache list exists for this id before it is pruned and counted.
                if (!admob.nativeCache.containsKey(id)) {
                    admob.nativeCache.put(id, new ArrayList<>());
                }
                List<CachedNativeAd> cachedAds = admob.nativeCache.get(id);
                Iterator<CachedNativeAd> cacheIterator = cachedAds.iterator();
                // Drops cached ads older than one hour or used more than twice
                while (cacheIterator.hasNext()) {
                    CachedNativeAd cachedAd = cacheIterator.next();
                    // An ad is kept only while both limits hold. For example, an ad with showCount
                    // 3 is dropped even if it is one minute old.
                    if (System.currentTimeMillis() - cachedAd.loadTime <= 3600000L && cachedAd.showCount <= 2) {
                        continue;
                    }
                    // The native ad is destroyed before being dropped from the cache, and
                    // iterator.remove allows removal during the loop.
                    cachedAd.nativeAd.destroy();
                    cacheIterator.remove();
                }
                // Count after pruning, passed to the AdListener instance; for example, 4 cached
                // ads with 1 expired give 3.
                int cachedCount = cachedAds.size();
                admob.nativeCache.put(id, cachedAds);
                // Listeners hear of the request before the loader is built and started.
                for (AdEventListener listener : listeners) {
                    listener.onAdRequested(placementId);
                }
                // Replaces any earlier loader on the manager. One NativeLoadListener receives the
                // loaded ads, and a second one, given the cached count, acts as the AdListener.
                admob.adLoader = new AdLoader.Builder(admob.context, id)
                        .forNativeAd(new NativeLoadListener(admob, id, callback))
                        .withAdListener(new NativeLoadListener(admob, id, callback, cachedCount))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(0).build())
                        .build();
                Bundle extras = new FacebookExtras().setNativeBanner(true).build();
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
                // adCount is passed through as the number of ads to load in this one request.
                admob.adLoader.loadAds(noExtra ? new AdRequest.Builder().build() : request, adCount);
                break;
            // Facebook and Unity have no native path here, so the walk moves on.
            case 1:
                tryLoadNative(placementId, adCount, iterator, false, noExtra);
                break;
            case 2:
                tryLoadNative(placementId, adCount, iterator, false, noExtra);
                break;
        }
    }

    /**
     * Advances to the first usable AdMob item and asks its manager to prefetch natives, with a
     * continuation for this tag. Empty ids, Facebook and Unity items are skipped, and an empty
     * iterator does nothing.
     */
    public final void preloadAdmobAds(String placementId, Iterator<ItemEntity> iterator) {
        if (iterator.hasNext()) {
            ItemEntity next = iterator.next();
            if (TextUtils.isEmpty(next.getId())) {
                preloadAdmobAds(placementId, iterator);
                return;
            }
            switch (next.getType()) {
                case 0:
                    admobManager.preloadNative(
                            next.getId(), new PrefetchAdmobContinuation(this, placementId));
                    break;
                case 1://facebook
                    preloadAdmobAds(placementId, iterator);
                    break;
                case 2://unity
                    preloadAdmobAds(placementId, iterator);
                    break;
            }
        }
    }

    /**
     * Returns early if an AdMob or Facebook item is already ready; with isFullScreenW true, Unity
     * and Vungle readiness is ignored. For example, a tag where only Unity is ready still goes on
     * to load. Otherwise it starts or resumes the walk, as loadInterstitial does.
     */
    public void loadRewarded(String placementId) {
        if (!adIdsByTag.containsKey(placementId)) {
            return;
        }
        if (isRewardedReady(placementId, true))
            return;
        List<ItemEntity> items = adIdsByTag.get(placementId);
        if (rewardedIterator == null) {
            rewardedIterator = items.iterator();
            tryLoadRewarded(placementId, rewardedIterator, false);
        } else {
            tryLoadRewarded(placementId, rewardedIterator, true);
        }
    }

    /**
     * Unlike the interstitial walk there is no callback, so running out of items only resets
     * rewardedIterator so the next call starts over.
     */
    public final void tryLoadRewarded(String placementId, Iterator<ItemEntity> iterator, boolean noMove) {
        if (!noMove) {
            if (!iterator.hasNext()) {
                rewardedIterator = null;
                return;
            }
            rewardedItem = iterator.next();
        }
        if (TextUtils.isEmpty(rewardedItem.getId())) {
            tryLoadRewarded(placementId, iterator, false);
            return;
        }
        switch (rewardedItem.getType()) {
            case 0: {
                AdmobManager admob = admobManager;
                String id = rewardedItem.getId();
                RewardedContinuation continuation = new RewardedContinuation(AdSdk.this, placementId, iterator);
                // An AdMob request is sent only when the id has no entry. If an entry exists, the
                // continuation is not called and rewardedIterator stays set, so the next
                // loadRewarded retries this same item.
                if (!admob.rewardedAds.containsKey(id)) {
                    admob.ensureInitialized();
                    // The null placeholder marks the request as in flight, which blocks a
                    // duplicate request until the entry is removed.
                    admob.rewardedAds.put(id, null);
                    Log.e("jsdk", "hasreward=========loadRewardedVideo====");
                    RewardedAd.load(admob.context, id, admob.adRequest,
                            new RewardedLoadCallback(admob, id, continuation));
                }
                break;
            }
            case 1: {
                AdManager facebook = facebookManager;
                String id = rewardedItem.getId();
                RewardedContinuation continuation = new RewardedContinuation(AdSdk.this, placementId, iterator);
                // An ad that has loaded and is still valid counts as success without reloading.
                if (facebook.rewardedAds.containsKey(id) && facebook.rewardedAds.get(id).isAdLoaded()
                        && !facebook.rewardedAds.get(id).isAdInvalidated()) {
                    continuation.onLoadResult(true);
                } else {
                    RewardedVideoAd ad = facebook.rewardedAds.get(id);
                    if (ad == null) {
                        ad = new RewardedVideoAd(facebook.context, id);
                    } else if (ad.isAdInvalidated()) {
                        ad.destroy();
                        ad = new RewardedVideoAd(facebook.context, id);
                    }
                    facebook.rewardedAds.put(id, ad);
                    ad.loadAd(ad.buildLoadAdConfig()
                            .withAdListener(new RewardedListener(facebook, id, continuation)).build());
                }
                break;
            }
            // Rewarded loading for Unity is not done here, so the walk moves on.
            case 2://unity
                tryLoadRewarded(placementId, iterator, false);
                break;
            case 3://vungle
                vungleManager.loadRewardedVideo(rewardedItem.getId(),
                        new RewardedContinuation(AdSdk.this, placementId, iterator));
                break;
        }
    }

    /**
     * Stops at once if the host activity is destroyed or finishing, and leaves bannerIterator as
     * it is. Otherwise it works like the load walks, with noMove retrying the current bannerItem,
     * and each network reports through a continuation that holds the iterator.
     */
    public final void tryShowBanner(String placementId, Iterator<ItemEntity> iterator, boolean noMove) {
        if (bannerActivity.isDestroyed() || bannerActivity.isFinishing()) {
            return;
        }
        if (!noMove) {
            if (!iterator.hasNext()) {
                bannerIterator = null;
                return;
            }
            bannerItem = iterator.next();
        }
        if (TextUtils.isEmpty(bannerItem.getId())) {
            tryShowBanner(placementId, iterator, false);
            return;
        }
        switch (bannerItem.getType()) {
            case 0:
                admobManager.showBanner(bannerActivity, bannerItem.getId(), bannerContainer,
                        new BannerShowContinuation(AdSdk.this, placementId, iterator));
                break;
            case 1: {
                AdManager facebook = facebookManager;
                String id = bannerItem.getId();
                ViewGroup container = bannerContainer;
                BannerShowContinuation continuation = new BannerShowContinuation(AdSdk.this, placementId, iterator);
                // If the manager can put an existing banner back into the container, that counts
                // as success and no new load is made.
                if (facebook.attachBanner(container)) {
                    continuation.onLoadResult(true);
                } else {
                    // A new 50-high banner is created, timestamped and added to the container at
                    // the bottom center before loading, so it shows in place once the load fills
                    // it.
                    facebook.banner = new AdView(facebook.context, id, AdSize.BANNER_HEIGHT_50);
                    facebook.bannerLoadTime = System.currentTimeMillis();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    container.addView(facebook.banner, params);
                    AdView bannerView = facebook.banner;
                    bannerView.loadAd(bannerView.buildLoadAdConfig()
                            .withAdListener(new BannerListener(facebook, container, continuation)).build());
                }
                break;
            }
            case 2://unity
                tryShowBanner(placementId, iterator, false);
                break;
            case 3://vungle
                vungleManager.showBanner(bannerItem.getId(), bannerContainer,
                        new BannerShowContinuation(AdSdk.this, placementId, iterator));
                break;
        }
    }

    /**
     * Advances the caller's iterator, not interstitialIterator, and shows the first item that is
     * ready. Non-ready items are skipped by recursion. If nothing is ready and reloadAfterShow is
     * set, a new load walk starts with no callback.
     */
    public final void tryShowInterstitial(String placementId, Iterator<ItemEntity> iterator, boolean reloadAfterShow) {
        if (!iterator.hasNext()) {
            if (reloadAfterShow) {
                loadInterstitial(placementId, null);
            }
            return;
        }
        ItemEntity next = iterator.next();
        if (TextUtils.isEmpty(next.getId())) {
            tryShowInterstitial(placementId, iterator, reloadAfterShow);
            return;
        }
        switch (next.getType()) {
            case 0: //admob
                if (admobManager.isInterstitialReady(next.getId())) {
                    AdmobManager admob = admobManager;
                    String id = next.getId();
                    // The host activity is captured now, so a later activity change does not alter
                    // where this ad shows.
                    Activity current = currentActivity;
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                            // The AdMob path passes the shown flag on as it is, while the other
                            // networks report only when it is true.
                            interstitialNotifier.onShown(placementId, shown);
                        }

                        @Override
                        public void onClosed(boolean finishLevel) {
                            // A reload starts only after the ad closes, so the walk that follows
                            // does not run while the ad is on screen.
                            if (reloadAfterShow)
                                loadInterstitial(placementId, null);
                        }
                    };
                    // Readiness is checked again before use; when not ready, the close path runs
                    // so a requested reload still happens.
                    if (!admob.isInterstitialReady(id)) {
                        callback.onClosed(false);
                    } else {
                        admob.interstitialAds.get(id).setFullScreenContentCallback(
                                new FullScreenCallbackAdmob(admob, callback, id));
                        admob.interstitialAds.get(id).show(current);
                    }
                } else {
                    tryShowInterstitial(placementId, iterator, reloadAfterShow);
                }
                break;
            case 1://facebook
                if (facebookManager.isInterstitialReady(next.getId())) {
                    AdManager facebook = facebookManager;
                    String id = next.getId();
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                            if (shown) {
                                interstitialNotifier.onShown(placementId, shown);
                            }
                        }

                        @Override
                        public void onClosed(boolean isFinish) {
                            if (reloadAfterShow)
                                loadInterstitial(placementId, null);
                        }
                    };
                    if (!facebook.isInterstitialReady(id)) {
                        callback.onClosed(false);
                    } else {
                        // The manager keeps one show callback per id, so the old one is removed
                        // before this one is stored.
                        if (facebook.showCallbacks.containsKey(id)) {
                            facebook.showCallbacks.remove(id);
                        }
                        facebook.showCallbacks.put(id, callback);
                        // Shown is reported before show() is called, so listeners hear of it
                        // before the ad appears.
                        callback.onShown(true);
                        facebook.interstitialAds.get(id).show();
                        // The time of this show is saved under FULL_AD_TIME in the app
                        // preferences.
                        PrefsUtils.putValue(facebook.context, "FULL_AD_TIME", System.currentTimeMillis());
                    }
                } else {
                    tryShowInterstitial(placementId, iterator, reloadAfterShow);
                }
                break;
            case 2: //unity
                if (unityManager.isPlacementReady(next.getId())) {
                    UnityAdsHelper unity = unityManager;
                    String id = next.getId();
                    Activity current = currentActivity;
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                            if (shown) {
                                interstitialNotifier.onShown(placementId, shown);
                            }
                        }

                        @Override
                        public void onClosed(boolean isFinish) {
                            if (reloadAfterShow)
                                loadInterstitial(placementId, null);
                        }
                    };
                    // Readiness is checked again; if the placement is not ready, the close path
                    // runs instead of the show.
                    if (unity.isPlacementReady(id)) {
                        UnityAds.show(current, id, new UnityAdsShowListener(unity, callback));
                    } else {
                        callback.onClosed(false);
                    }
                } else {
                    tryShowInterstitial(placementId, iterator, reloadAfterShow);
                }
                break;
            case 3://vungle
                if (vungleManager.canPlayFull(next.getId())) {
                    VungleAdManager vungle = vungleManager;
                    String id = next.getId();
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                            if (shown) {
                                interstitialNotifier.onShown(placementId, shown);
                            }
                        }

                        @Override
                        public void onClosed(boolean isFinish) {
                            if (reloadAfterShow)
                                loadInterstitial(placementId, null);
                        }
                    };
                    // The Vungle SDK is initialized if needed before readiness is checked and the
                    // ad played.
                    if (!Vungle.isInitialized()) {
                        vungle.initVungle();
                    }
                    if (!vungle.canPlayFull(id)) {
                        callback.onClosed(false);
                    } else {
                        AdConfig config = new AdConfig();
                        config.setAdOrientation(0);
                        config.setMuted(true);
                        Vungle.playAd(id, null, new VungleEndListener(vungle, callback));
                    }
                } else {
                    tryShowInterstitial(placementId, iterator, reloadAfterShow);
                }
                break;
        }
    }

    /**
     * Same walk as tryShowInterstitial for rewarded ads. Shown events are ignored, and each
     * network's close reports through videoNotifier whether the reward was given, before an
     * optional reload.
     */
    public final void tryShowRewarded(String placementId, Iterator<ItemEntity> iterator, boolean reloadAfterShow) {
        if (!iterator.hasNext()) {
            if (reloadAfterShow) {
                loadRewarded(placementId);
            }
            return;
        }
        ItemEntity next = iterator.next();
        if (TextUtils.isEmpty(next.getId())) {
            tryShowRewarded(placementId, iterator, reloadAfterShow);
            return;
        }
        switch (next.getType()) {
            case 0:
                if (admobManager.isRewardedReady(next.getId())) {
                    AdmobManager admob = admobManager;
                    String id = next.getId();
                    Activity current = currentActivity;
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                        }

                        @Override
                        public void onClosed(boolean itemGiven) {
                            videoNotifier.onResult(placementId, itemGiven);
                            if (reloadAfterShow) loadRewarded(placementId);
                        }
                    };
                    // Shows only when a non-null ad is stored; a null placeholder means the load
                    // is still pending, and then nothing happens and no callback runs.
                    if (admob.rewardedAds.containsKey(id) && admob.rewardedAds.get(id) != null) {
                        admob.rewardedAds.get(id).setFullScreenContentCallback(
                                new RewardedShowCallback(admob, id, callback));
                        // Clears any reward recorded earlier for this id, so this show starts with
                        // none before RewardEarnedListener runs.
                        admob.earnedRewards.remove(id);
                        admob.rewardedAds.get(id).show(current, new RewardEarnedListener(admob, id));
                    }
                } else {
                    tryShowRewarded(placementId, iterator, reloadAfterShow);
                }
                break;
            case 1:
                if (facebookManager.isRewardedReady(next.getId())) {
                    AdManager facebook = facebookManager;
                    String id = next.getId();
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                        }

                        @Override
                        public void onClosed(boolean itemGiven) {
                            videoNotifier.onResult(placementId, itemGiven);
                            if (reloadAfterShow) loadRewarded(placementId);
                        }
                    };
                    if (!facebook.isRewardedReady(id)) {
                        callback.onClosed(false);
                    } else {
                        // As with interstitials, only one show callback per id is kept, and the
                        // newest replaces any older one.
                        if (facebook.showCallbacks.containsKey(id)) {
                            facebook.showCallbacks.remove(id);
                        }
                        facebook.showCallbacks.put(id, callback);
                        facebook.rewardedAds.get(id).show();
                    }
                } else {
                    tryShowRewarded(placementId, iterator, reloadAfterShow);
                }
                break;
            case 2:
                if (unityManager.isPlacementReady(next.getId())) {
                    UnityAdsHelper unity = unityManager;
                    String id = next.getId();
                    Activity current = currentActivity;
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                        }

                        @Override
                        public void onClosed(boolean itemGiven) {
                            videoNotifier.onResult(placementId, itemGiven);
                            if (reloadAfterShow) loadRewarded(placementId);
                        }
                    };
                    // Readiness is checked again right before showing; if it has lapsed, the close
                    // path reports no reward.
                    if (unity.isPlacementReady(id)) {
                        UnityAds.show(current, id, new UnityAdsShowListener(unity, callback));
                    } else {
                        callback.onClosed(false);
                    }
                } else {
                    tryShowRewarded(placementId, iterator, reloadAfterShow);
                }
                break;
            case 3:
                if (vungleManager.canPlayRewarded(next.getId())) {
                    VungleAdManager vungle = vungleManager;
                    String id = next.getId();
                    AdVisibilityCallback callback = new AdVisibilityCallback() {
                        @Override
                        public void onShown(boolean shown) {
                        }

                        @Override
                        public void onClosed(boolean itemGiven) {
                            videoNotifier.onResult(placementId, itemGiven);
                            if (reloadAfterShow) loadRewarded(placementId);
                        }
                    };
                    // Vungle is initialized if needed before the rewarded readiness check and
                    // playAd.
                    if (!Vungle.isInitialized()) {
                        vungle.initVungle();
                    }
                    if (!vungle.canPlayRewarded(id)) {
                        callback.onClosed(false);
                    } else {
                        AdConfig config = new AdConfig();
                        config.setAdOrientation(0);
                        config.setMuted(true);
                        Vungle.playAd(id, null, new VungleRewardListener(vungle, callback));
                    }
                } else {
                    tryShowRewarded(placementId, iterator, reloadAfterShow);
                }
                break;
        }
    }

}
