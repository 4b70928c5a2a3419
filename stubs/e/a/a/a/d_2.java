// Stand-in for Play Billing's BillingClientStateListener, under the name the app calls (a = onBillingSetupFinished).
package e.a.a.a;

public interface d_2 {
    void a(f_2 billingResult);
}
