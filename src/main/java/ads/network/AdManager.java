/*
 * Holds the Audience Network ad state that the listener classes read and change: one banner with
 * its load time, loaded interstitial and rewarded ads keyed by placement id, per-placement close
 * callbacks, and the placements whose rewarded video completed. The constructor starts SDK
 * initialization only if the SDK reports it is not yet initialized. The listeners remove ads from
 * the maps when they close, so the readiness checks fail until a fresh ad is stored under that id.
 */
package ads.network;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import ads.callbacks.AdVisibilityCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager implements AudienceNetworkAds.InitListener {
    public Context context;

    /**
     * 广告实例
     */
    public static AdManager instance;

    /**
     * Banner广告及其加载时间
     */
    public AdView banner;
    public long bannerLoadTime;


    /**
     * InterstitialAd列表
     */
    public Map<String, InterstitialAd> interstitialAds = new HashMap<>();


    /**
     * rewardedVideos列表
     */
    public Map<String, RewardedVideoAd> rewardedAds = new HashMap<>();


    /**
     * 广告播放的回调
     */
    public Map<String, AdVisibilityCallback> showCallbacks = new HashMap<>();


    /**
     * 奖励广告的标记列表
     */
    public List<String> completedRewards = new ArrayList<>();


    public AdManager(Context mContext) {
        // Keeps the application context, so the manager does not hold on to an Activity.
        this.context = mContext.getApplicationContext();

        if (!AudienceNetworkAds.isInitialized(mContext)) {
            AudienceNetworkAds
                    .buildInitSettings(mContext)
                    .withInitListener(this)
                    .initialize();
        }
    }


    /**
     * The init result is ignored; readiness is judged per ad by the checks below.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
    }


    public boolean attachBanner(ViewGroup viewGroup) {
        if (banner == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) banner.getParent();
        // A banner is reused only within 15 minutes of bannerLoadTime (15*60*1000 = 900000 ms); an
        // older one is detached, destroyed and cleared, so the caller must load a new banner.
        if (System.currentTimeMillis() - bannerLoadTime < 15 * 60 * 1000) {
            if (parent != null && parent != viewGroup) {
                parent.removeView(banner);
            }
            // Adds only when the banner is not already in viewGroup; a view that still has a
            // parent cannot be added again.
            if (parent == null || parent != viewGroup) {
                viewGroup.addView(banner);
            }
            return true;
        } else {
            if (parent != null) {
                parent.removeView(banner);
            }
            banner.destroy();
            banner = null;
            return false;
        }
    }

    public boolean isInterstitialReady(String placementId) {
        // Ready only when an ad is stored under the id, has finished loading and is not
        // invalidated.
        return interstitialAds.containsKey(placementId) && interstitialAds.get(placementId).isAdLoaded() && !interstitialAds.get(placementId).isAdInvalidated();
    }

    public boolean isRewardedReady(String placementId) {
        return rewardedAds.containsKey(placementId) && rewardedAds.get(placementId).isAdLoaded() && !rewardedAds.get(placementId).isAdInvalidated();
    }
}
