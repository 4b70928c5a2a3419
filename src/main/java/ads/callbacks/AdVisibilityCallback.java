/*
 * Ad display callback: onShown gets an interstitial flag, onClosed a rewarded flag.
 */
package ads.callbacks;

public interface AdVisibilityCallback {
    void onShown(boolean interstitial);
    void onClosed(boolean rewarded);
}
