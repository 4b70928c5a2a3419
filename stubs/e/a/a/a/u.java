// Stand-in for Play Billing's acknowledge-timeout task, under the name the app calls.
package e.a.a.a;

import billing.AcknowledgeListener;

public class u implements Runnable {
    public final AcknowledgeListener a;

    public u(AcknowledgeListener listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.onAcknowledgeResponse(q.l);
    }
}
