/*
 * Read-only source: each subscription queries BaseApp's daoSession afresh, emits one list and then
 * completes.
 */
package app.music.playlist;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.HistoryEntity;
import com.free.mp3.entity.greendao.HistoryEntityDao;

import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits the stored search history, newest first.
 */
public final class HistoryQueryTask implements ObservableOnSubscribe<List<HistoryEntity>> {
    public final SearchPresenter presenter;

    public HistoryQueryTask(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<HistoryEntity>> emitter) {
        // Descending Id is the same order SearchHistoryTask emits, so both lists line up. An empty
        // table gives an empty list, not an error.
        List<HistoryEntity> history = BaseApp.getInstance().daoSession.getHistoryEntityDao().queryBuilder()
                .orderDesc(HistoryEntityDao.Properties.Id).list();
        emitter.onNext(history);
        emitter.onComplete();
    }
}
