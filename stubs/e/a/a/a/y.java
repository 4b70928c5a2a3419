// Stand-in for Play Billing's consume-timeout task, under the name the app calls.
package e.a.a.a;

import billing.ConsumeListener;

public class y implements Runnable {
    public final ConsumeListener a;
    public final g_2 b;

    public y(ConsumeListener listener, g_2 params) {
        this.a = listener;
        this.b = params;
    }

    @Override
    public void run() {
        a.onConsumeResponse(q.l, b.a);
    }
}
