package app.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.callbacks.AdVisibilityCallback;

public class RewardedShowCallback extends FullScreenContentCallback {
    public final AdmobManager owner;
    public final String adId;
    public final AdVisibilityCallback callback;

    public RewardedShowCallback(AdmobManager manager, String id, AdVisibilityCallback back) {
        super();
        owner=manager;
        adId=id;
        callback=back;

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The mark is read before it is removed, so the reward is reported once and the next show
        // starts as not earned.
        boolean result = owner.earnedRewards.contains(adId);
        callback.onClosed(result);
        owner.earnedRewards.remove(adId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A rewarded ad object can be shown only once, so it leaves the cache on show or on
        // failure. A new load is needed. The caller learns it closed without a reward.
        owner.rewardedAds.remove(adId);
        callback.onClosed(false);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.rewardedAds.remove(adId);
    }
}
