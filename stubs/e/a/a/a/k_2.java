// Stand-in for Play Billing's SkuDetailsResponseListener, under the name the app calls (a = onSkuDetailsResponse).
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface k_2 {
    void a(f_2 billingResult, List<SkuDetails> skuDetailsList);
}
