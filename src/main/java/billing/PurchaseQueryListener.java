/*
 * Handles the inapp purchase query for one configured item. If the query succeeds with purchases,
 * it takes the first one and, when purchase.b() contains the item's id, acknowledges type 1 items
 * and consumes the others. An empty list or a failed query reports failure with the item's num.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.core.gamecore.data.ItemEntity;

import e.a.a.a.f_2;
import e.a.a.a.i_2;

import java.util.Iterator;
import java.util.List;

/**
 * inapp查询
 */
public final class PurchaseQueryListener implements i_2 {

    public final BillingManager manager;
    /**
     * The num captured when the query was issued, used in the failure reports.
     */
    public final int itemNum;
    public final ItemEntity item;

    public PurchaseQueryListener(BillingManager manager, int i, ItemEntity item) {
        this.manager = manager;
        itemNum = i;
        this.item = item;
    }

    @Override
    public final void a(f_2 result, List purchases) {
        if (result.a_4 == 0) {
            //首次查寻购买成功
            //查找商品，判定item的类型，然后分发
            if (purchases.size() == 0) {
                //查找到的结果是空的，则通知onpurchase查找失败
                manager.notifyListeners(false, itemNum, null, null, null);
                return;
            }
            Iterator it = purchases.iterator();
            // Only the first purchase is examined; if it does not contain this item's id, no
            // result is sent for the item.
            if (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase.b().contains(item.getId())) {
                    //商品匹配
                    if (item.getType() == 1) {
                        //非消耗类型商品
                        manager.acknowledgePurchase(purchase, item);
                    } else {
                        //消耗类型商品
                        manager.consumePurchase(purchase, item);
                    }
                }
            }

        } else {
            //查寻购买失败
            manager.notifyListeners(false, itemNum, null, null, null);
        }
    }

}
