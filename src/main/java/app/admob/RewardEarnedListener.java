/*
 * Records that the user earned a reward for one rewarded ad by adding its id to the manager's
 * earnedRewards, which RewardedShowCallback checks on dismiss to report the reward.
 */
package app.admob;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdmobManager owner;
    public final String adId;

    public RewardEarnedListener(AdmobManager manager, String adId) {
        super();
        this.owner = manager;
        this.adId = adId;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        owner.earnedRewards.add(adId);
    }
}
