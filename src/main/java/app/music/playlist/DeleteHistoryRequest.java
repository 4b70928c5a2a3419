/*
 * Its work runs in subscribe against BaseApp's daoSession directly, not through a repository.
 */
package app.music.playlist;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.HistoryEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Deletes one search history entry and emits its keyword.
 */
public final class DeleteHistoryRequest implements ObservableOnSubscribe<String> {
    public final SearchPresenter presenter;
    public final HistoryEntity history;

    public DeleteHistoryRequest(SearchPresenter presenter, HistoryEntity history) {
        this.presenter = presenter;
        this.history = history;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        // greenDAO deletes by the entity's key, so history must be a stored row. The keyword
        // emitted afterwards is read from the in-memory object, which still holds it.
        BaseApp.getInstance().daoSession.getHistoryEntityDao().delete(history);
        emitter.onNext(history.getData());
        emitter.onComplete();
    }
}
