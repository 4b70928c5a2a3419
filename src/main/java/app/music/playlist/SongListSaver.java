/*
 * Runs as an RxJava source that renumbers the given song lists by their position, writes them all
 * in one greenDAO transaction, posts a MusicRefreshEvent so listening screens reload, then emits
 * true and completes.
 */
package app.music.playlist;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.event.MusicRefreshEvent;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Saves the song lists' order after a drag: each list's position becomes its sort.
 */
public final class SongListSaver implements ObservableOnSubscribe<Boolean> {
    public final RecentMusicPresenter presenter;
    public final List<SongListEntity> songLists;

    public SongListSaver(RecentMusicPresenter presenter, List<SongListEntity> songLists) {
        this.presenter = presenter;
        this.songLists = songLists;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Index i becomes sort i, so three lists get sorts 0, 1 and 2; an empty list writes
        // nothing but still posts the event and emits.
        for (int i = 0; i < songLists.size(); i++) {
            songLists.get(i).setSort(i);
        }
        // saveInTx inserts or updates every entity inside one transaction, so the whole new order
        // is stored together.
        BaseApp.getInstance().daoSession.getSongListEntityDao().saveInTx(songLists);
        EventBus.getDefault().post(new MusicRefreshEvent());
        emitter.onNext(true);
        emitter.onComplete();
    }
}
