/*
 * Calls onRefresh on the MusicDeletePresenter's view for every result, unlike the inline observer
 * in deleteMusic, which refreshes only on true.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class MusicUpdateObserver extends BaseObserver<Boolean> {
    public final MusicDeletePresenter presenter;

    public MusicUpdateObserver(MusicDeletePresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean result) {
        super.onNext(result);
        presenter.view.onRefresh();
    }
}
