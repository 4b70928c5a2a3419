/*
 * Observes a Boolean result and adds nothing to the base observer's handling; the presenter
 * argument is not kept.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class SongListSongsObserver extends BaseObserver<Boolean> {


    public SongListSongsObserver(SongListSongsPresenter presenter, BaseView baseView) {
        super(baseView);

    }

    @Override
    public void onNext(Boolean result) {
        super.onNext(result);

    }
}
