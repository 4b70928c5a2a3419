/*
 * Holds a SearchPresenter and the keyword to record, and does all of its database work inside
 * subscribe. It reads the DAO from BaseApp's daoSession, then deletes, inserts and queries, in
 * that order, on every subscription.
 */
package app.music.core.presenter;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.HistoryEntity;
import com.free.mp3.entity.greendao.HistoryEntityDao;

import java.util.List;

import app.music.playlist.SearchPresenter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Stores a searched keyword at the top of the search history (an older entry with the same text
 * is dropped) and emits the whole history, newest first.
 */
public final class SearchHistoryTask implements ObservableOnSubscribe<List<HistoryEntity>> {
    public final SearchPresenter presenter;
    public final String keyword;

    public SearchHistoryTask(SearchPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<HistoryEntity>> emitter) {
        HistoryEntityDao dao = BaseApp.getInstance().daoSession.getHistoryEntityDao();
        // Deleting every row with this exact text first keeps the keyword to a single entry; if
        // "rock" was stored twice, both rows go. An empty keyword is not filtered out and is
        // stored like any other.
        dao.deleteInTx(dao.queryBuilder().where(HistoryEntityDao.Properties.Data.eq(keyword)).list());
        HistoryEntity history = new HistoryEntity();
        history.setData(keyword);
        dao.insert(history);
        // Newest first rests on the descending Id sort, so the row just inserted heads the list
        // when its Id is the largest.
        emitter.onNext(dao.queryBuilder().orderDesc(HistoryEntityDao.Properties.Id).list());
        emitter.onComplete();
    }
}
