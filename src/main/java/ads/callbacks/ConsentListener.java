/*
 * Single-method callback told, by placement string, that something has loaded.
 */
package ads.callbacks;

public interface ConsentListener {
    void onLoaded(String placement);
}
