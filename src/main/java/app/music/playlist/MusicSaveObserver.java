/*
 * After the base observer's handling, each emitted Boolean triggers onRefresh on the presenter's
 * PlaybackView; the value is not checked.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class MusicSaveObserver extends BaseObserver<Boolean> {
    public final MusicDeletePresenter presenter;

    public MusicSaveObserver(MusicDeletePresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean result) {
        super.onNext(result);
        presenter.view.onRefresh();
    }
}
