/*
 * Callback told by placement when something loads and whether it was shown.
 */
package ads.callbacks;

public interface ShowListener {
    void onLoaded(String placement);
    void onShown(String placement, boolean isShown);
}
