/*
 * Load outcome callback; the ad listeners pass true on load and false on error.
 */
package ads.callbacks;

public interface LoadCallback {
    void onLoadResult(boolean loaded);
}
