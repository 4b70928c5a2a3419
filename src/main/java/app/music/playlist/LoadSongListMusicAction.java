package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;

import java.util.List;

public final class LoadSongListMusicAction implements i_2 {
    public final SongListSongsPresenter model;
    public final SongListEntity songList;

    public LoadSongListMusicAction(SongListSongsPresenter model, SongListEntity songList) {
        this.model = model;
        this.songList = songList;
    }

    @Override
    public final void a(h_2 emitter) {
        d_2.a e = (d_2.a) emitter;
        // Songs are looked up by the song list's database _id, so the list must already be stored.
        List<MusicEntity> result = model.model.getSongsInList(songList.get_id());
        e.d(result);
        e.b();
    }
}
