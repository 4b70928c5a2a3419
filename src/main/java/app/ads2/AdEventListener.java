package app.ads2;

/**
 * AdSdk's events; each goes to every listener in AdSdk.listeners.
 */
public interface AdEventListener {
    // a native load starts
    void onAdRequested(String tag);

    void onNativeLoaded(String tag, boolean loaded);

    void onInterstitialLoaded(String tag);

    void onRewardedLoaded(String tag);

    // an interstitial or open ad was shown
    void onAdShown(String tag, boolean shown);

    // a rewarded ad closed; rewarded tells whether the reward was earned
    void onAdRewarded(String tag, boolean rewarded);

    // "full": count ad activities were started while another was open
    void onAdEvent(String tag, int count);

    // not fired by AdSdk
    void onAdClicked(String tag);

    // not fired by AdSdk
    void onAdReady(String tag, boolean ready);
}
