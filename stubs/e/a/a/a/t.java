// Stand-in for Play Billing's broadcast manager, under the name the app calls (a = context, b = receiver).
package e.a.a.a;

import android.content.Context;

public class t {
    public Context a;
    public s b;

    public t(Context context) {
        this.a = context;
        this.b = new s(this);
    }
}
