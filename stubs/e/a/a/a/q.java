// Stand-in for Play Billing's table of BillingResults, under the names the app calls.
package e.a.a.a;

public final class q {
    public static final f_2 b = new f_2(-2); // FEATURE_NOT_SUPPORTED
    public static final f_2 c = new f_2(3); // BILLING_UNAVAILABLE
    public static final f_2 d = new f_2(5); // DEVELOPER_ERROR: already connecting
    public static final f_2 h = new f_2(5); // DEVELOPER_ERROR: invalid purchase token
    public static final f_2 j = new f_2(0); // OK
    public static final f_2 k = new f_2(-1); // SERVICE_DISCONNECTED
    public static final f_2 l = new f_2(-3); // SERVICE_TIMEOUT

    private q() {
    }
}
