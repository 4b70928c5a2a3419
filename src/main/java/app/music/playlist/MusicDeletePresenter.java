/*
 * Runs DeleteLocalMusicOnSubscribe for one song and asks the PlaybackView to refresh when the
 * deletion reports success. The activity is passed through so that the delete step can show the
 * system permission prompt.
 */
package app.music.playlist;

import android.app.Activity;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import app.callback.mvp.WeakViewPresenter;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.view.PlaybackView;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public class MusicDeletePresenter extends WeakViewPresenter<PlaybackView> {
    public MusicDeletePresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

    public void deleteMusic(Activity activity, MusicEntity music) {
        new ObservableCreate<>(new DeleteLocalMusicOnSubscribe(this, activity, music)).compose(SchedulerTransformer.INSTANCE)
                .compose(view.<Boolean>bindToLifecycle()).subscribe(new BaseObserver<Boolean>(view) {
            @Override
            public void onNext(Boolean deleted) {
                super.onNext(deleted);
                // A false result, such as the one emitted after the permission prompt is launched,
                // leaves the view untouched.
                if (deleted) {
                    MusicDeletePresenter.this.view.onRefresh();
                }
            }
        });
    }
}
