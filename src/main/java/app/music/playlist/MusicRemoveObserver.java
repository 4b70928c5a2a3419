/*
 * Refreshes the playback view of a MusicDeletePresenter on each emitted Boolean, whether it is
 * true or false, after the base observer's handling.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class MusicRemoveObserver extends BaseObserver<Boolean> {
    public final MusicDeletePresenter presenter;

    public MusicRemoveObserver(MusicDeletePresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean result) {
        super.onNext(result);
        presenter.view.onRefresh();
    }
}
