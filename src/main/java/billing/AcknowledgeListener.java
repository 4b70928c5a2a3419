/*
 * Turns the outcome of acknowledging a purchase into one BillingManager broadcast: a result whose
 * a_4 is 0 sends success with the item's num and the purchase's a, a() and b values; any other
 * result sends failure with null strings.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.core.gamecore.data.ItemEntity;

import e.a.a.a.f_2;

/**
 * 只用于非消耗型商品
 */
public final class AcknowledgeListener {

    public final BillingManager manager;
    public final ItemEntity item;
    public final Purchase purchase;

    public AcknowledgeListener(BillingManager manager, ItemEntity item, Purchase purchas) {
        this.manager = manager;
        this.item = item;
        this.purchase = purchas;
    }

    //标记结果
    public final void onAcknowledgeResponse(f_2 result) {

        if (result.a_4 == 0) {
            //标记也成功
            manager.notifyListeners(true, item.getNum(), purchase.a, purchase.a(), purchase.b);
        } else {
            //标记失败
            manager.notifyListeners(false, item.getNum(), null, null, null);
        }
    }

}
