// Stand-in for Play Billing's service connection, under the name the app calls: once bound, the
// client is connected and the setup listener hears OK.
package e.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p implements ServiceConnection {
    public final c_2 a;
    public final d_2 b;

    public p(c_2 client, d_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.a = 2;
        a.i = true;
        b.a(q.j);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.a = 0;
    }
}
