// Stand-in for Play Billing's PurchasesResponseListener, under the name the app calls (a = onQueryPurchasesResponse).
package e.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(f_2 billingResult, List<Purchase> purchases);
}
