/*
 * Receives the result of loading one rewarded ad. On success it stores the ad in the manager's
 * rewardedAds map under its id. On failure it drops any entry for that id. Either way it passes
 * the outcome to the caller's LoadCallback.
 */
package app.admob;

import android.util.Log;

import ads.callbacks.LoadCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdmobManager owner;
    public final String adId;
    public final LoadCallback callback;

    public RewardedLoadCallback(AdmobManager manager, String id, LoadCallback back) {
        super();
        owner=manager;
        adId=id;
        callback=back;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("jsdk", "hasreward=========onAdFailedToLoad====");
        // Removing the entry here means a failed reload leaves no older ad under this id to be
        // shown.
        owner.rewardedAds.remove(adId);
        callback.onLoadResult(false);
    }
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Log.e("jsdk", "hasreward=========onAdLoaded====");
        owner.rewardedAds.put(adId, rewardedAd);
        callback.onLoadResult(true);
    }
}
