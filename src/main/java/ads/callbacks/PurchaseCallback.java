/*
 * Purchase outcomes and setup completion, which BillingManager broadcasts to every registered
 * callback.
 */
package ads.callbacks;

public interface PurchaseCallback {
    //购买结果
    void onPurchaseResult(boolean result, int num, String orderid, String purchseToken, String signature);
    void onSetupFinished();
}
