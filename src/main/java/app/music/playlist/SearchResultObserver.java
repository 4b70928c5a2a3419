package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

import app.callback.mvp.BaseView;

public class SearchResultObserver extends BaseObserver<List<MusicEntity>> {
    public final SearchPresenter presenter;

    public SearchResultObserver(SearchPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    /**
     * Search results go through showHistory, the same view call that SearchHistoryObserver uses.
     */
    @Override
    public void onNext(List<MusicEntity> songlist) {
        super.onNext(songlist);
        presenter.view.showHistory(songlist);
    }
}
