/*
 * Drives the Google Play Billing flow for the configured items: the constructor reads the items
 * from AdHub config, builds the client and connects. On a successful connection it requests sku
 * details for in-app and subscription ids, tells every PurchaseCallback that setup finished, then
 * queries existing purchases for each item through PurchaseQueryListener or
 * PurchaseRestoreListener. Those listeners call acknowledgePurchase or consumePurchase, whose own
 * listeners end in notifyListeners, the one path by which purchase results reach callbacks. The
 * listeners list, the items and the sku lists are shared fields that these helper classes read and
 * write.
 */
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.core.gamecore.data.ItemEntity;
import com.google.android.gms.internal.play_billing.zzb;

import app.ads2.AdHub;
import ads.callbacks.PurchaseCallback;

import e.a.a.a.f_2;
import e.a.a.a.g_2;
import e.a.a.a.j_2;
import e.a.a.a.p;
import e.a.a.a.q;
import e.a.a.a.s;
import e.a.a.a.u;
import e.a.a.a.v;
import e.a.a.a.w;
import e.a.a.a.y;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingManager {
    /**
     * Every callback in this list gets each setup and purchase result; the constructor registers
     * the first one.
     */
    public List<PurchaseCallback> listeners;

    public e.a.a.a.b billingClient;
    /**
     * Set by InAppSkuListener and SubSkuListener only on a result whose a_4 is 0; they stay null
     * until then.
     */
    public List<SkuDetails> inAppSkus, subsSkus;
    /**
     * The type value decides the query kind: 0 goes to subs, anything else to inapp.
     */
    public List<ItemEntity> items = new ArrayList<>();

    public static BillingManager instance;


    public BillingManager(Context mContext, PurchaseCallback mCallback) {

        listeners = new ArrayList<PurchaseCallback>();
        listeners.add(mCallback);

        // connectBilling iterates this list for both the sku requests and the purchase queries.
        items = AdHub.config.data.getPay();

        final ManagerRef managerWeakRef = new ManagerRef(this);


        // A null context is rejected before the client is created and the connection starts.
        if (mContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        //initialize billing client
        billingClient = new e.a.a.a.c_2(true, mContext, managerWeakRef);
        // Connection starts at once; the listener built in connectBilling handles every outcome,
        // including the immediate answers for a client that is already connected, connecting or
        // closed.
        connectBilling();
    }


    //回调交给各个界面接受
    public final void notifyListeners(boolean result, int num, String s1, String s2, String s3) {
        // Callbacks must not add or remove listeners while being notified, or the for-each
        // iterator throws ConcurrentModificationException.
        for (PurchaseCallback listener : listeners) {
            listener.onPurchaseResult(result, num, s1, s2, s3);
        }
    }


    //连接服务
    public final void connectBilling() {
        e.a.a.a.b client = this.billingClient;

        // Only a result whose a_4 is 0 runs the sku requests, the setup notice and the purchase
        // queries; any other result is ignored.
        e.a.a.a.d_2 listener = new e.a.a.a.d_2() {
            //此回调结束后才可以正常的请求数据
            @Override
            public void a(f_2 billingResult) {
                if (billingResult.a_4 == 0) {
                    // The BillingClient is ready. You can query purchases here.

                    //首先获取商品sku
                    //先查inapp的，再查询订阅。
                    getminfo: {
                        // The in-app request takes the ids of every item whose type is not 0; with
                        // items typed 0, 1 and 2, the last two go here.
                        ArrayList<String> inappids = new ArrayList<>();
                        Iterator itemIterator = items.iterator();
                        while (itemIterator.hasNext()) {
                            ItemEntity item = (ItemEntity) itemIterator.next();
                            if (item.getType() != 0) {
                                //订阅类不储存
                                inappids.add(item.getId());
                            }
                        }
                        //box the argument as needed before passing them on
                        ArrayList arg0 = new ArrayList(inappids);
                        //post arguments to execution
                        j_2 params0 = new j_2();
                        params0.a = "inapp";
                        params0.b = arg0;
                        // InAppSkuListener gets a null SkuCallback, so it only stores the result
                        // and tells no one.
                        billingClient.c(params0, new InAppSkuListener(BillingManager.this, null));
                        inappids.clear();


                        // The subscription request repeats the pass with the opposite filter, type
                        // 0 only.
                        ArrayList<String> subsids = new ArrayList<>();
                        itemIterator = items.iterator();
                        while (itemIterator.hasNext()) {
                            ItemEntity item = (ItemEntity) itemIterator.next();
                            if (item.getType() == 0) {
                                subsids.add(item.getId());
                            }
                        }
                        //box the argument as needed before passing them on
                        ArrayList arg1 = new ArrayList(subsids);
                        //post arguments to execution
                        j_2 params1 = new j_2();
                        params1.a = "subs";
                        params1.b = arg1;
                        billingClient.c(params1, new SubSkuListener(BillingManager.this, null));
                        subsids.clear();
                    }

                    //为了更好的处理广告逻辑，首先回调通知已连接成功
                    Iterator callbackIterator = listeners.iterator();
                    while (callbackIterator.hasNext()) {
                        PurchaseCallback listener = (PurchaseCallback) callbackIterator.next();
                        listener.onSetupFinished();
                    }

                    //连接之后首先查询已有订单。
                    //目前的逻辑是设置finished回调，然后请求已有订单。
                    List<ItemEntity> m_itemList = items;

                    // A null list returns here after setup was announced, so no restore results
                    // are sent.
                    if (m_itemList == null) {
                        return;
                    } else {
                        Iterator it = m_itemList.iterator();

                        for (; it.hasNext(); ) {
                            ItemEntity item = (ItemEntity) it.next();

                            // The item's num is the key both for finding the item again and for
                            // every result sent through notifyListeners.
                            final int i = item.getNum();

                            //查找商品：本地存在商品数据时从中查找，服务未就绪则重新连接
                            ItemEntity finalItem = null;
                            // The lookup takes the first item with the same num; if two items
                            // share num 5, both iterations resolve to the first of them.
                            if (items != null && items.size() != 0) {
                                // If the client reports it is not ready, it reconnects instead and
                                // finalItem stays null, so this item is reported as failed.
                                if (billingClient.a()) {
                                    for (ItemEntity candidate : items) {
                                        if (candidate.getNum() == i) {
                                            finalItem = candidate;
                                            break;
                                        }
                                    }
                                } else {
                                    connectBilling();
                                }
                            }

                            if (finalItem == null) {
                                //若找不到商品项，则直接通知拉取失败
                                notifyListeners(false, i, null, null, null);

                            } else {
                                // Type 0 items query subs and are only acknowledged; other types
                                // query inapp, where type 1 is acknowledged and the rest are
                                // consumed.
                                if (finalItem.getType() == 0) {
                                    //订阅商品
                                    PurchaseRestoreListener querylistener = new PurchaseRestoreListener(BillingManager.this, i, finalItem);
                                    billingClient.b("subs", querylistener);
                                } else {
                                    //查询已经购买的商品
                                    PurchaseQueryListener querylistener = new PurchaseQueryListener(BillingManager.this, i, finalItem);
                                    billingClient.b("inapp", querylistener);
                                }

                            }
                        }
                    }

                }


            }

        };
        // The cast requires billingClient to be c_2, which the constructor guarantees by creating
        // one.
        e.a.a.a.c_2 clientImpl = (e.a.a.a.c_2) client;
        if (clientImpl.a()) {
            zzb.zzm("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.a(q.j);
            return;
        }
        // A state of 1, logged as connecting, returns without a second bind; 3, logged as closed,
        // cannot be reused.
        if (clientImpl.a == 1) {
            zzb.zzn("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.a(q.d);
            return;
        }
        if (clientImpl.a == 3) {
            zzb.zzn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.a(q.k);
            return;
        }
        // Marking the client as connecting before binding makes a nested connectBilling call take
        // the early return above.
        clientImpl.a = 1;
        e.a.a.a.t holder;
        Context context;
        IntentFilter intentFilter;

        holder = clientImpl.d;
        s receiver = holder.b;
        context = holder.a;
        intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The flag keeps the purchases-updated receiver from being registered again on a
        // reconnect.
        if (!receiver.b) {
            context.registerReceiver(receiver.c.b, intentFilter);
            receiver.b = true;
        }

        zzb.zzm("BillingClient", "Starting in-app billing setup.");
        // The connection object is stored in g before binding, because bindService below is given
        // g.
        clientImpl.g = new p(clientImpl, listener);
        Intent billingServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billingServiceIntent.setPackage("com.android.vending");
        // Only a service resolved in the com.android.vending package is accepted, and it is bound
        // through an explicit intent naming that component.
        List<ResolveInfo> intentServices = clientImpl.e_4.getPackageManager().queryIntentServices(billingServiceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
            ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent explicitServiceIntent = new Intent(billingServiceIntent);
                    explicitServiceIntent.setComponent(component);
                    explicitServiceIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                    // Flag 1 is Context.BIND_AUTO_CREATE; a true return ends here and leaves the
                    // state at 1.
                    if (clientImpl.e_4.bindService(explicitServiceIntent, clientImpl.g, 1)) {
                        zzb.zzm("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    zzb.zzn("BillingClient", "Connection to Billing service is blocked.");
                } else {
                    zzb.zzn("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }
        // Every failed path ends here: the state goes back to 0, so a later connectBilling is not
        // taken for a connection in progress.
        clientImpl.a = 0;
        zzb.zzm("BillingClient", "Billing service unavailable on device.");
        listener.a(q.c);
        return;

    }
/////////////////////////////////////////订单处理部分/////////////////////////////////////////

    //处理需要标记确认的商品（订阅及非消耗型）
    public final void acknowledgePurchase(Purchase purchase, ItemEntity item) {
        // A missing purchaseState defaults to 1; only 4 makes purchased false (4 gives 2), while 1
        // or 0 gives 1 and proceeds.
        int purchaseState = purchase.c.optInt("purchaseState", 1);
        boolean purchased = (purchaseState != 4 ? 1 : 2) == 1;
        if (purchased) {
            //pending 或是 canceld的订单不处理
            boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
            if (!isAcknowledged) {
                String purchaseToken = purchase.a();
                // A null token throws instead of reporting failure, so the callbacks hear nothing
                // for this purchase.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                //订阅项未标记
                //标记记录
                e.a.a.a.a acknowldgeParams = new e.a.a.a.a();
                acknowldgeParams.a = purchaseToken;
                //完成标记
                AcknowledgeListener acknowledgeListener = new AcknowledgeListener(this, item, purchase);

                //调用API进行完成标记
                e.a.a.a.c_2 clientImpl = (e.a.a.a.c_2) this.billingClient;

                // The checks run in order: not connected, then empty token, then the client's i
                // flag; each answers the listener with a fixed q value, and the request is
                // submitted only if all pass.
                if (!clientImpl.a()) {
                    //返回值错误
                    f_2 result = q.k;
                    acknowledgeListener.onAcknowledgeResponse(result);
                } else if (TextUtils.isEmpty(acknowldgeParams.a)) {
                    //token 为空
                    zzb.zzn("BillingClient", "Please provide a valid purchase token.");
                    f_2 result = q.h;
                    acknowledgeListener.onAcknowledgeResponse(result);
                } else if (!clientImpl.i) {
                    //api不支持
                    f_2 result = q.b;
                    acknowledgeListener.onAcknowledgeResponse(result);
                } else if (clientImpl.g(new v(clientImpl, acknowldgeParams, acknowledgeListener), 30000L, new u(acknowledgeListener), clientImpl.d()) == null) {
                    //完成标记
                    acknowledgeListener.onAcknowledgeResponse(clientImpl.e());
                }
            } else {
                //订阅项已经标记过
                notifyListeners(true, item.getNum(), purchase.a, purchase.a(), purchase.b);
            }
        } else {
            //订单状态不符合预期
            notifyListeners(false, item.getNum(), null, null, null);
        }
    }

    //处理消耗型商品
    public final void consumePurchase(Purchase purchase, ItemEntity item) {
        // Same state test as acknowledgePurchase: only a purchaseState of 4 skips the consume.
        int purchaseState = purchase.c.optInt("purchaseState", 1);
        boolean purchased = (purchaseState != 4 ? 1 : 2) == 1;
        if (purchased) {
            //pending 或是 canceld的订单不处理
            String purchaseToken = purchase.a();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            //创建consume参数
            g_2 consumeParams = new g_2();
            consumeParams.a = purchaseToken;

            ConsumeListener listener = new ConsumeListener(this, item, purchase);
            //检查connected，然后请求
            e.a.a.a.c_2 clientImpl = (e.a.a.a.c_2) this.billingClient;

            // Unlike acknowledging, there is no empty-token or i flag check; a client that is not
            // connected is answered with q.k, otherwise the request goes through g.
            if (!clientImpl.a()) {
                //返回值错误
                f_2 result = q.k;
                listener.onConsumeResponse(result, consumeParams.a);
            } else if (clientImpl.g(new w(clientImpl, consumeParams, listener), 30000L, new y(listener, consumeParams), clientImpl.d()) == null) {
                //consum purchasetoken
                listener.onConsumeResponse(clientImpl.e(), consumeParams.a);
            }
        } else {
            //订单状态不符合预期
            notifyListeners(false, item.getNum(), null, null, null);
        }
    }


}
