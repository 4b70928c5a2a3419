// Stand-in for Play Billing's BillingResult, under the name the app calls (a_4 = response code).
package e.a.a.a;

public final class f_2 {
    public int a_4;

    f_2(int responseCode) {
        this.a_4 = responseCode;
    }
}
