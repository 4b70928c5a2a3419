package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;

import java.util.List;

public final class MusicListLoader implements i_2 {
    public final MusicListPresenter model;

    public MusicListLoader(MusicListPresenter model) {
        this.model = model;
    }

    @Override
    public final void a(h_2 emitter) {
        d_2.a e = (d_2.a) emitter;
        // Passes true to select songs by download state; the list is passed on unchanged, whatever
        // its size.
        List<MusicEntity> list = model.model.getMusicByDownloadState(true);
        e.d(list);
        e.b();
    }
}
