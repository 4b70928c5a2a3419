package app.music.playlist;

import app.ads.AdUtils;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;

public final class LoadCacheSizeAction implements i_2 {
    public final CachePresenter model;

    public LoadCacheSizeAction(CachePresenter model) {
        this.model = model;
    }

    @Override
    public final void a(h_2 emitter) throws Exception {
        // Needs the presenter's view for a Context, so the view must still be attached when this
        // runs.
        String result = AdUtils.getCacheSizeText(model.view.getContext());
        d_2.a e = (d_2.a) emitter;
        e.d(result);
        e.b();
    }
}
