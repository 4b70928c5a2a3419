/*
 * Shows the search presenter's history on its HistoryView after the base observer handles each
 * list; SearchPresenter.saveSearchHistory subscribes it to SearchHistoryTask.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.HistoryEntity;

import java.util.List;

import app.callback.mvp.BaseView;

public class SearchHistoryObserver extends BaseObserver<List<HistoryEntity>> {
    public final SearchPresenter presenter;

    public SearchHistoryObserver(SearchPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<HistoryEntity> history) {
        super.onNext(history);
        presenter.view.showHistory(history);
    }
}
