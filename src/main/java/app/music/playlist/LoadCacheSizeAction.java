/*
 * Measures the current cache size as display text through AdUtils and emits it once, without
 * deleting anything; ClearCacheAction emits the same text after clearing.
 */
package app.music.playlist;

import app.ads.AdUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class LoadCacheSizeAction implements ObservableOnSubscribe {
    public final CachePresenter presenter;

    public LoadCacheSizeAction(CachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        String result = AdUtils.getCacheSizeText(presenter.view.getContext());
        emitter.onNext(result);
        emitter.onComplete();
    }
}
