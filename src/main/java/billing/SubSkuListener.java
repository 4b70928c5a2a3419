/*
 * Stores subscription sku details on the manager when a_4 is 0 and keeps the previous list on
 * failure; then, if a SkuCallback was given, it reports whether the stored list is non-empty.
 */
package billing;

import ads.callbacks.SkuCallback;

import e.a.a.a.f_2;
import e.a.a.a.k_2;

import java.util.List;

public final class SubSkuListener implements k_2 {
    public final BillingManager manager;
    public final SkuCallback callback;

    public SubSkuListener(BillingManager manager, SkuCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void a(f_2 result, List skuDetailsList) {
        if (result.a_4 == 0) {
            manager.subsSkus = skuDetailsList;
        }
        if (callback != null) {
            callback.onSkuResult(manager.subsSkus != null && manager.subsSkus.size() > 0);
        }
    }
}
