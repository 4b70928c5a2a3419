/*
 * Observer for a cache action's String result. The base observer handles every value first, then
 * the presenter's view shows that value as the cache size.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class ClearCacheObserver extends BaseObserver<String> {
    public final CachePresenter presenter;

    public ClearCacheObserver(CachePresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    /**
     * This form passes showLoading on to BaseObserver, while the two-argument form leaves the base
     * default.
     */
    public ClearCacheObserver(CachePresenter presenter, BaseView baseView, boolean showLoading) {
        super(baseView, showLoading);
        this.presenter = presenter;
    }

    /**
     * The cache size text goes to showCacheSize after the base handling.
     */
    @Override
    public void onNext(String size) {
        super.onNext(size);
        presenter.view.showCacheSize(size);
    }
}
