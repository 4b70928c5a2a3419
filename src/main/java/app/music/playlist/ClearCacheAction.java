/*
 * Empties the app's internal cache directory, and the external one when storage is mounted. It
 * then emits the recomputed cache size text once, so the view can show what is left after
 * clearing.
 */
package app.music.playlist;

import android.content.Context;
import android.os.Environment;

import app.ads.AdUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ClearCacheAction implements ObservableOnSubscribe {
    public final CachePresenter presenter;

    public ClearCacheAction(CachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        Context context = presenter.view.getContext();
        AdUtils.deleteRecursively(context.getCacheDir());
        // Without mounted storage the external cache directory is not available, so only the
        // internal cache is cleared.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AdUtils.deleteRecursively(context.getExternalCacheDir());
        }
        String result = AdUtils.getCacheSizeText(presenter.view.getContext());
        emitter.onNext(result);
        emitter.onComplete();
    }
}
