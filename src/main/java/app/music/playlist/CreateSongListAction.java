/*
 * Creates a new local song list with the given name and emits it once. The existing local lists
 * from the repository are first renumbered and saved in one transaction. The new list is then
 * inserted with type LOCAL and given the row key that insert returns. A MusicRefreshEvent is
 * posted before the entity is emitted.
 */
package app.music.playlist;

import app.event.MusicRefreshEvent;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class CreateSongListAction implements ObservableOnSubscribe {
    public final PlaylistModel presenter;
    public final String name;

    public CreateSongListAction(PlaylistModel presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<SongListEntity> list = presenter.model.getLocalSongLists();
        // renumber the existing song lists starting at 1
        int i = 0;
        while (i < list.size()) {
            SongListEntity item = list.get(i);
            // Incrementing before setSort makes positions 1-based, so three lists get sorts 1, 2,
            // 3.
            i++;
            item.setSort(i);
        }
        BaseApp.getInstance().daoSession.getSongListEntityDao().saveInTx(list);
        SongListEntity songList = new SongListEntity();
        songList.setName(name);
        songList.setType("LOCAL");
        // Storing the returned key on the entity lets receivers use its _id without reloading it.
        songList.set_id(BaseApp.getInstance().daoSession.getSongListEntityDao().insert(songList));
        EventBus.getDefault().post(new MusicRefreshEvent());
        emitter.onNext(songList);
        emitter.onComplete();
    }
}
