// Stand-in for Play Billing's purchases-updated receiver, under the name the app calls (b = registered,
// c = its manager). The app has no purchase flow and no updates listener, so it delivers nothing.
package e.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class s extends BroadcastReceiver {
    public boolean b;
    public t c;

    public s(t manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
