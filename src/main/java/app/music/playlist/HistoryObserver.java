package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class HistoryObserver extends BaseObserver<Boolean> {
    public final RecentMusicPresenter presenter;

    public HistoryObserver(RecentMusicPresenter recentMusicPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = recentMusicPresenter;
    }

    /**
     * Calls onMusicAdded after every result without checking whether it is true or false.
     */
    @Override
    public void onNext(Boolean result) {
        super.onNext(result);
        presenter.view.onMusicAdded();
    }
}
