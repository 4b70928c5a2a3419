package app.music.playlist;

import app.util.AppHelper;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;
import l.a.a.c_2;

import java.util.List;

public final class CreateSongListAction implements i_2 {
    public final PlaylistModel model;
    public final String name;

    public CreateSongListAction(PlaylistModel model, String name) {
        this.model = model;
        this.name = name;
    }

    @Override
    public final void a(h_2 emitter) {
        d_2.a e = (d_2.a) emitter;
        List<SongListEntity> list = model.model.getSongLists();
        // renumber the existing song lists starting at 1
        int i = 0;
        // Example: three stored lists get sort 1, 2, 3 and are saved in one transaction before the
        // new list is inserted.
        while (i < list.size()) {
            SongListEntity item = list.get(i);
            i++;
            item.setSort(i);
        }
        BaseApp.getInstance().daoSession.getSongListEntityDao().saveInTx(list);
        SongListEntity songList = new SongListEntity();
        songList.setName(name);
        songList.setType("LOCAL");
        // insert returns the new row id, which is set on the entity so the caller gets a usable
        // _id.
        songList.set_id(BaseApp.getInstance().daoSession.getSongListEntityDao().insert(songList));
        AppHelper.postUpdate(true, c_2.b());
        e.d(songList);
        e.b();
    }
}
