// Stand-in for Play Billing's service connection, under the name the app calls. The stand-in client
// is connected from the start, so the app never binds it.
package e.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p implements ServiceConnection {
    /**
     * These callbacks do nothing, unlike Play Billing's connection, which reports setup to the
     * listener.
     */
    public p(c_2 client, d_2 listener) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
