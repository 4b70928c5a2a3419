// Stand-in for Play Billing's consume task, under the name the app calls: drops the consumed purchase
// and answers OK on the main looper.
package e.a.a.a;

import java.util.concurrent.Callable;

import billing.ConsumeListener;

public class w implements Callable<Void> {
    public final c_2 a;
    public final g_2 b;
    public final ConsumeListener c;

    public w(c_2 client, g_2 params, ConsumeListener listener) {
        this.a = client;
        this.b = params;
        this.c = listener;
    }

    @Override
    public Void call() {
        c_2.consume(b.a);
        a.d().post(() -> c.onConsumeResponse(q.j, b.a));
        return null;
    }
}
