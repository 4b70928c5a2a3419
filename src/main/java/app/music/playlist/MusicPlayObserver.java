/*
 * Tells the playback view to refresh after every Boolean result, true or false, once the base
 * observer has handled it.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class MusicPlayObserver extends BaseObserver<Boolean> {
    public final MusicDeletePresenter presenter;

    public MusicPlayObserver(MusicDeletePresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean result) {
        super.onNext(result);
        presenter.view.onRefresh();
    }
}
