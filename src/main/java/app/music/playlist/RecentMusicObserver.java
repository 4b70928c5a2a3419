/*
 * Observes a Boolean result and does only the base observer's handling; the presenter argument is
 * not stored.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class RecentMusicObserver extends BaseObserver<Boolean> {


    public RecentMusicObserver(RecentMusicPresenter presenter, BaseView baseView) {
        super(baseView);

    }

    @Override
    public void onNext(Boolean result) {
        super.onNext(result);

    }
}
