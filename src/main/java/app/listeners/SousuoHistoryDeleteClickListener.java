/*
 * Deletes a search history entry when its child view is clicked. It sends a DeleteHistoryRequest
 * through an RxJava Observable on the presenter. It then removes the row from the list at once,
 * without waiting for the result.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.entity.greendao.HistoryEntity;

import app.common.SchedulerTransformer;
import app.music.playlist.DeleteHistoryRequest;
import app.music.playlist.SearchPresenter;
import app.music.playlist.StringResultObserver;

import java.util.Objects;

public final class SousuoHistoryDeleteClickListener implements OnItemChildClickListener {
    public final SousuoActivity activity;

    public SousuoHistoryDeleteClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SearchPresenter searchPresenter = activity.presenter;
        // The entity is read before removeAt, so it still refers to the clicked row.
        HistoryEntity historyEntity = activity.historyAdapter.getItem(position);
        // A null presenter throws here, before any request is made or any row is removed.
        Objects.requireNonNull(searchPresenter);
        DeleteHistoryRequest deleteHistoryRequest = new DeleteHistoryRequest(searchPresenter, historyEntity);
        io.reactivex.rxjava3.core.Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(deleteHistoryRequest);
        // The stream runs through SchedulerTransformer and is bound to the view's lifecycle.
        // Results go to a StringResultObserver.
        observable.compose(SchedulerTransformer.INSTANCE).compose(searchPresenter.view.bindToLifecycle()).subscribe(new StringResultObserver(searchPresenter, searchPresenter.view));
        activity.historyAdapter.removeAt(position);
    }
}
