/*
 * Sku query callback; the sku listeners pass whether their stored list is non-empty.
 */
package ads.callbacks;

public interface SkuCallback {
    void onSkuResult(boolean notEmpty);
}
