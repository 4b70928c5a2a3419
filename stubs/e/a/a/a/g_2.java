// Stand-in for Play Billing's ConsumeParams, under the name the app calls (a = purchase token).
package e.a.a.a;

public class g_2 {
    public String a;
}
