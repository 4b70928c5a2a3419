/*
 * Methods a presenter can call on its screen: context, lifecycle-bound transformer, loading and
 * error display.
 */
package app.callback.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
    <V> com.trello.rxlifecycle4.LifecycleTransformer<V>bindToLifecycle();

    void hideLoading();
    void showError(String msg);
    void showLoading();
}
