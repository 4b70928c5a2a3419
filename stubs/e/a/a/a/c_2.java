// Stand-in for Play Billing's BillingClientImpl, under the names the app calls (a = connection state
// 0 disconnected / 1 connecting / 2 connected / 3 closed, a() = isReady, b = library version, d = broadcast
// manager, e_4 = context, g = service connection, i = acknowledge supported). There is no store behind
// it: it is connected from the start and every query answers OK with no SKUs and no purchases, so the
// app stays unpaid. Only a test's own addPurchase call can put a purchase in its answers.
package e.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import billing.ManagerRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class c_2 extends b {
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public int a;
    public String b = "4.0.0";
    public t d;
    public Context e_4;
    public p g;
    public boolean i;

    public c_2(boolean enablePendingPurchases, Context context, ManagerRef listener) {
        this.e_4 = context.getApplicationContext();
        this.d = new t(e_4);
        this.a = 2;
        this.i = true;
    }

    /** For tests only: the next purchase queries of skuType ("inapp" or "subs") answer with this purchase. */
    public static synchronized void addPurchase(String skuType, Purchase purchase) {
        purchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
    }

    /** For tests only: forgets every purchase added by addPurchase. */
    public static synchronized void clearPurchases() {
        purchases.clear();
    }

    static synchronized List<Purchase> purchases(String skuType) {
        return new ArrayList<>(purchases.getOrDefault(skuType, new ArrayList<>()));
    }

    static synchronized void consume(String purchaseToken) {
        for (List<Purchase> list : purchases.values()) {
            list.removeIf(purchase -> purchase.a().equals(purchaseToken));
        }
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    @Override
    public void b(String skuType, i_2 listener) {
        List<Purchase> owned = purchases(skuType);
        d().post(() -> listener.a(q.j, owned));
    }

    @Override
    public void c(j_2 params, k_2 listener) {
        d().post(() -> listener.a(q.j, new ArrayList<SkuDetails>()));
    }

    public Handler d() {
        return new Handler(Looper.getMainLooper());
    }

    public f_2 e() {
        return q.k;
    }

    public Future<?> g(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (future.cancel(true)) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
