package app.music.playlist;

import android.content.Context;
import android.os.Environment;

import app.ads.AdUtils;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;

public final class ClearCacheAction implements i_2 {
    public final CachePresenter model;

    public ClearCacheAction(CachePresenter model) {
        this.model = model;
    }

    @Override
    public final void a(h_2 emitter) throws Exception {
        Context context = model.view.getContext();
        AdUtils.deleteRecursively(context.getCacheDir());
        // External cache is cleared only while storage is mounted; otherwise getExternalCacheDir
        // can return null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AdUtils.deleteRecursively(context.getExternalCacheDir());
        }
        // The size is read after deleting, so the view shows what remains.
        String result = AdUtils.getCacheSizeText(model.view.getContext());
        d_2.a e = (d_2.a) emitter;
        e.d(result);
        e.b();
    }
}
