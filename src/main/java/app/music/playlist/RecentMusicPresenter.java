/*
 * Supplies the SongListView with the saved song lists. It reuses LoadSongListsOnSubscribe, the
 * same source that LocalMusicPresenter.loadSongLists uses, and differs only in the view type that
 * receives showSongLists.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

import app.callback.mvp.WeakViewPresenter;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.view.SongListView;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public class RecentMusicPresenter extends WeakViewPresenter<SongListView> {


    public RecentMusicPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

    /**
     * Loads the user's song lists through LoadSongListsOnSubscribe and passes the emitted list unchanged
     * to showSongLists.
     */
    public void loadSongLists() {
        // The lifecycle binding is composed after the scheduler transformer. The anonymous
        // observer then runs the base handling before it shows the lists.
        new ObservableCreate<>(new LoadSongListsOnSubscribe(this)).compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<SongListEntity>>(view) {
            @Override
            public void onNext(List<SongListEntity> songLists) {
                super.onNext(songLists);
                RecentMusicPresenter.this.view.showSongLists(songLists);
            }
        });
    }


}
