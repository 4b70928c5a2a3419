/*
 * Forwards each Boolean result to the recent-music view as an onMusicAdded call, after the base
 * observer's own handling; the result value itself is not passed on.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class HistoryRefreshObserver extends BaseObserver<Boolean> {
    public final RecentMusicPresenter presenter;

    public HistoryRefreshObserver(RecentMusicPresenter recentMusicPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = recentMusicPresenter;
    }

    /**
     * Calls onMusicAdded after every result, whether it is true or false.
     */
    @Override
    public void onNext(Boolean result) {
        super.onNext(result);
        presenter.view.onMusicAdded();
    }
}
