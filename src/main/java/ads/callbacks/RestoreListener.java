/*
 * Single-method callback given a placement string and an isShown flag.
 */
package ads.callbacks;

public interface RestoreListener {
    void onResult(String placement, boolean isShown);
}
