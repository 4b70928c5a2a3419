/*
 * Loads songs for the QueueView through two pipelines. loadMusic runs MusicListLoader and shows
 * every result in the queue. loadDownloading runs MusicListOnSubscribe and shows either the list
 * or only its size. Both pipelines compose the shared scheduler transformer and the view's
 * lifecycle binding, and both skip the view call when the view is null at delivery time.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

import app.callback.mvp.WeakViewPresenter;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.view.QueueView;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public class MusicListPresenter extends WeakViewPresenter<QueueView> {
    public MusicListPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

    public void loadMusic() {
        new ObservableCreate<>(new MusicListLoader(this)).compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<MusicEntity>>(view) {
            @Override
            public void onNext(List<MusicEntity> songs) {
                super.onNext(songs);
                // The view is checked when the result arrives, so a view that is null by then gets
                // no call.
                if(MusicListPresenter.this.view != null) {
                    MusicListPresenter.this.view.showQueue(songs);
                }
            }
        });
    }
    /**
     * Loads songs with a false download state. With countOnly true only their count reaches
     * showDownloadingCount; otherwise the whole list goes to showQueue. For example, 12 songs with
     * countOnly true give showDownloadingCount(12).
     */
    public void loadDownloading(boolean countOnly) {
        new ObservableCreate<>(new MusicListOnSubscribe(this)).compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<MusicEntity>>(view) {
            @Override
            public void onNext(List<MusicEntity> songs) {
                super.onNext(songs);
                if(MusicListPresenter.this.view != null) {
                    // countOnly is captured from the call, so each subscription keeps the mode it
                    // was started with.
                    if(countOnly) {
                        MusicListPresenter.this.view.showDownloadingCount(songs.size());
                    } else  {
                        MusicListPresenter.this.view.showQueue(songs);
                    }
                }
            }
        });
    }
}
