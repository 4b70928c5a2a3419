package app.ui.ad;

import app.ads.AdUtils;

import com.free.mp3.base.BaseApp;

import app.ads2.AdEventListener;
import app.common.PrefsUtils;

import java.util.Objects;

/**
 * Empty methods let subclasses override only the events they need.
 */
public class AdEventAdapter implements AdEventListener {
    @Override
    public void onAdClicked(String tag) {
    }

    @Override
    public void onInterstitialLoaded(String tag) {
        AdUtils.lastInterShowTime = System.currentTimeMillis();
    }

    @Override
    public void onAdEvent(String tag, int count) {
        BaseApp.getInstance().saveIp(tag, count, 1);
    }

    @Override
    public void onRewardedLoaded(String tag) {
    }

    @Override
    public void onAdRequested(String tag) {
    }

    @Override
    public void onNativeLoaded(String tag, boolean loaded) {
    }

    @Override
    public void onAdReady(String tag, boolean ready) {
    }

    @Override
    public void onAdRewarded(String tag, boolean rewarded) {
    }

    @Override
    public void onAdShown(String tag, boolean shown) {
        PrefsUtils.putValue(BaseApp.getInstance(), "FULL_AD_TIME", System.currentTimeMillis());
        BaseApp app = BaseApp.getInstance();
        Objects.requireNonNull(app);
        int adInterTime = BaseApp.getInstance().getFirstEntity().getAd_inter_time();
        // configured interval is in seconds; fall back to 45 s when unset
        int delay = adInterTime <= 0 ? 45000 : adInterTime * 1000;
        // Removing the pending runnable first keeps only one scheduled timeoutTask and restarts
        // the countdown on each close. Example: ad_inter_time 30 gives 30000 ms; 0 or less gives
        // 45000.
        app.mainHandler.removeCallbacks(app.timeoutTask);
        app.mainHandler.postDelayed(app.timeoutTask, delay);
    }
}
