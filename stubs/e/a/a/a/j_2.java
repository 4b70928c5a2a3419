// Stand-in for Play Billing's SkuDetailsParams, under the name the app calls (a = SKU type, b = SKUs).
package e.a.a.a;

import java.util.List;

public class j_2 {
    public String a;
    public List<String> b;
}
