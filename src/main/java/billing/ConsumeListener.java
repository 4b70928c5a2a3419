/*
 * Turns the result of consuming a purchase into one notifyListeners call: an a_4 of 0 sends
 * success with the item's num and the purchase's a, a() and b values, and anything else sends
 * failure with null strings.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.core.gamecore.data.ItemEntity;

import e.a.a.a.f_2;

public final class ConsumeListener {

    public final BillingManager manager;
    public final ItemEntity item;
    public final Purchase purchase;

    public ConsumeListener(BillingManager manager, ItemEntity item, Purchase purchase) {
        this.manager = manager;
        this.item = item;
        this.purchase = purchase;
    }

    //消耗结果
    public final void onConsumeResponse(f_2 result, String s) {
        if (result.a_4 == 0) {
            //消耗也成功
            manager.notifyListeners(true, item.getNum(), purchase.a, purchase.a(),purchase.b );
        } else {
            //消耗失败
            manager.notifyListeners(false, item.getNum(), null, null, null);
        }
    }

}
