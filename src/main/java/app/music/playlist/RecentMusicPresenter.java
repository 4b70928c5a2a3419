package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

import app.callback.mvp.WeakViewPresenter;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.view.SongListView;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import support.rx.RxGuard;

public class RecentMusicPresenter extends WeakViewPresenter<SongListView> {


    public RecentMusicPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

    /**
     * Loads songs through SongListLoader and passes the emitted list unchanged to showSongLists.
     */
    public void loadRecentMusic() {
        RxGuard.check();
        new ObservableCreate<>(new SongListLoader(this)).compose(SchedulerTransformer.TRANSFORMER).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<MusicEntity>>(view) {
            @Override
            public void onNext(List<MusicEntity> songs) {
                super.onNext(songs);
                RecentMusicPresenter.this.view.showSongLists(songs);
            }
        });
    }


}
