/*
 * Wraps the Vungle SDK for banner, interstitial and rewarded placements, starting the SDK with the
 * id from AdHub's config. Each check or load first tests Vungle.isInitialized(). When the SDK is
 * not ready, it starts init and either answers false or records the request in the pending fields.
 * On init success, recorded interstitial and rewarded loads are replayed once. Banners are taken
 * from Banners into a caller's FrameLayout, with VungleBannerLoadListener used when none is
 * cached.
 */
package app.ads.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;

import app.ads2.AdHub;
import ads.callbacks.LoadCallback;

import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.HashMap;

public class VungleAdManager {
    public static VungleAdManager instance;
    /**
     * Set by loadInterstitial when the SDK is not initialized; together with pendingFullId and
     * pendingFullListener it lets init success replay that load, and only the latest request is
     * kept.
     */
    public boolean pendingFullLoad;
    public String pendingFullId;
    public LoadCallback pendingFullListener;
    /**
     * Rewarded counterpart of the pending interstitial fields, filled by loadRewardedVideo.
     */
    public boolean pendingRewardedLoad;
    public String pendingRewardedId;
    public LoadCallback pendingRewardedListener;
    public Context context;

    public VungleAdManager(Context context) {
        // these instances are created and discarded
        new HashMap<>();
        new ArrayList<>();
        // Keeping the application context rather than the given one stops the manager from holding
        // on to an activity.
        this.context = context.getApplicationContext();
        initVungle();
    }

    /**
     * Returns false, after starting init, until the SDK is ready; then asks Banners whether a
     * BANNER-sized ad can play for the placement.
     */
    public boolean isBannerAvailable(String placementId) {
        if (!Vungle.isInitialized()) {
            initVungle();
            return false;
        }
        return Banners.canPlayAd(placementId, null, AdConfig.AdSize.BANNER);
    }

    public boolean canPlayFull(String placementId) {
        if (!Vungle.isInitialized()) {
            initVungle();
            return false;
        }
        return Vungle.canPlayAd(placementId);
    }

    public boolean canPlayRewarded(String placementId) {
        if (!Vungle.isInitialized()) {
            initVungle();
            return false;
        }
        return Vungle.canPlayAd(placementId);
    }


    public final void initVungle() {
        // With no Vungle id configured, init is skipped, so while the id stays empty every check
        // returns false and pending loads are not replayed.
        if (TextUtils.isEmpty(AdHub.config.data.getVungleId())) {
            return;
        }
        Vungle.init(AdHub.config.data.getVungleId(), context, new InitCallback() {
            @Override
            public void onSuccess() {
                // run loads that were requested before the SDK finished initializing
                if (pendingFullLoad && !TextUtils.isEmpty(pendingFullId) && pendingFullListener != null) {
                    // The flag is cleared before replaying; the replayed call finds the SDK ready
                    // and clears the stored id and listener itself.
                    pendingFullLoad = false;
                    loadInterstitial(pendingFullId, pendingFullListener);
                }
                if (pendingRewardedLoad && !TextUtils.isEmpty(pendingRewardedId) && pendingRewardedListener != null) {
                    pendingRewardedLoad = false;
                    // The pending rewarded slot is filled by loadRewardedVideo, so it is replayed
                    // through that method.
                    loadRewardedVideo(pendingRewardedId, pendingRewardedListener);
                }


            }

            @Override
            public void onError(VungleException vungleException) {

                Log.e("jsdk", "sdk=vungle=" + "error" + vungleException.getMessage());
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {

                Log.e("jsdk", "sdk=vungle=" + "onAutoCacheAdAvailable=" + placementId);
            }
        });
    }

    /**
     * Example: called before init, it stores the placement and callback and returns; the later
     * onSuccess calls it again, this time it reaches Vungle.loadAd, and onAdLoad or onError tells
     * the callback true or false.
     */
    public void loadInterstitial(String placementId, LoadCallback callback) {
        Log.e("jsdk", "=====vungle=loadFull1=");
        if (!Vungle.isInitialized()) {
            pendingFullLoad = true;
            pendingFullId = placementId;
            pendingFullListener = callback;
            initVungle();
            return;
        }
        Log.e("jsdk", "=====vungle=loadFull2=");
        // Clears the stored request because this call is now being served.
        pendingFullId = null;
        pendingFullListener = null;
        // A placement that can already play reports true at once, and the load below still runs
        // after it.
        if (canPlayFull(placementId)) {
            callback.onLoadResult(true);
        }
        Vungle.loadAd(placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                callback.onLoadResult(true);
                Log.e("jsdk", "=====vungle=" + "onAdLoad=" + id);
            }

            @Override
            public void onError(String id, VungleException vungleException) {
                callback.onLoadResult(false);
                Log.e("jsdk", "=====vungle=" + "e=" + vungleException.getMessage());
            }
        });


    }

    /**
     * Same flow as loadInterstitial, but it uses the pending rewarded fields.
     */
    public void loadRewardedVideo(String placementId, LoadCallback callback) {
        Log.e("jsdk", "=====vungle=loadFull1=");
        if (!Vungle.isInitialized()) {
            pendingRewardedLoad = true;
            pendingRewardedId = placementId;
            pendingRewardedListener = callback;
            initVungle();
            return;
        }
        Log.e("jsdk", "=====vungle=loadFull2=");
        pendingRewardedId = null;
        pendingRewardedListener = null;
        // Availability goes through canPlayFull, which makes the same Vungle.canPlayAd check as
        // canPlayRewarded.
        if (canPlayFull(placementId)) {
            callback.onLoadResult(true);
        }
        Vungle.loadAd(placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                callback.onLoadResult(true);
                Log.e("jsdk", "=====vungle=" + "onAdLoad=" + id);
            }

            @Override
            public void onError(String id, VungleException vungleException) {
                callback.onLoadResult(false);
                Log.e("jsdk", "=====vungle=" + "e=" + vungleException.getMessage());
            }
        });


    }

    /**
     * Not initialized: reports false and starts init. A cached banner is attached directly and
     * reported true; otherwise loadBanner fetches one and VungleBannerLoadListener attaches it and
     * reports.
     */
    public void showBanner(String placementId, FrameLayout container, LoadCallback loadCallback) {

        if (!Vungle.isInitialized()) {
            loadCallback.onLoadResult(false);
            initVungle();
            return;
        }


        BannerAdConfig request = new BannerAdConfig();
        request.setAdSize(AdConfig.AdSize.BANNER);
        VungleBanner banner;

        if (isBannerAvailable(placementId)) {
            banner = Banners.getBanner(placementId, null, request, null);

            // The current parent decides the move: a different parent detaches it and it is
            // re-added here, no parent adds it here, and a banner already in container is left as
            // is and just reported true.
            ViewGroup parentView = (ViewGroup) banner.getParent();
            // detach the banner from a different container first
            if (parentView != null && parentView != container) {
                banner.setAdVisibility(false);
                parentView.removeView(banner);
            }

            if (parentView == null || parentView != container) {
                container.addView(banner);
                banner.setAdVisibility(true);
            }
            loadCallback.onLoadResult(true);

        } else {
            Banners.loadBanner(placementId, null, request, new VungleBannerLoadListener(this, placementId, request, container, loadCallback));
        }


    }

}
