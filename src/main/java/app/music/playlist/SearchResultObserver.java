package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.HistoryEntity;

import java.util.List;

import app.callback.mvp.BaseView;

public class SearchResultObserver extends BaseObserver<List<HistoryEntity>> {
    public final SearchPresenter presenter;

    public SearchResultObserver(SearchPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    /**
     * The stored history goes to showHistory, the same view call that SearchHistoryObserver uses.
     */
    @Override
    public void onNext(List<HistoryEntity> history) {
        super.onNext(history);
        presenter.view.showHistory(history);
    }
}
