// Stand-in for Play Billing's acknowledge task, under the name the app calls: answers OK on the main looper.
package e.a.a.a;

import java.util.concurrent.Callable;

import billing.AcknowledgeListener;

public class v implements Callable<Void> {
    public final c_2 a;
    public final AcknowledgeListener c;

    /**
     * params is ignored here, while Play Billing sends its purchase token to the store.
     */
    public v(c_2 client, a params, AcknowledgeListener listener) {
        this.a = client;
        this.c = listener;
    }

    @Override
    public Void call() {
        a.d().post(() -> c.onAcknowledgeResponse(q.j));
        return null;
    }
}
