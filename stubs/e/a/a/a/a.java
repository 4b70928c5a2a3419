// Stand-in for Play Billing's AcknowledgePurchaseParams, under the name the app calls (a = purchase token).
package e.a.a.a;

public class a {
    public String a;
}
