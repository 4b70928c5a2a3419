// Stand-in for Play Billing's BillingClient, under the name the app calls (a = isReady,
// b = queryPurchasesAsync, c = querySkuDetailsAsync).
package e.a.a.a;

public abstract class b {
    public abstract boolean a();

    public abstract void b(String skuType, i_2 listener);

    public abstract void c(j_2 params, k_2 listener);
}
