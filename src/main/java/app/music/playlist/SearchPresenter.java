/*
 * Handles the search screen. suggest fetches query suggestions from the API, and saveSearchHistory
 * stores a keyword and shows the history. All suggest calls share one observer field, so each new
 * call cancels the request still in flight before it starts another. The device language and
 * country are resolved once and cached on the BaseApp instance for later calls.
 */
package app.music.playlist;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.SuggestEntity;

import java.util.ArrayList;
import java.util.Locale;

import app.callback.mvp.WeakViewPresenter;
import app.common.DebugLog;
import app.common.SchedulerTransformer;
import app.music.core.presenter.SearchHistoryTask;
import app.music.api.MusicApi;
import app.music.data.MusicRepository;
import app.view.HistoryView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public class SearchPresenter extends WeakViewPresenter<HistoryView> {
    /**
     * Holds the latest suggestion subscription so the next call can dispose it.
     */
    public BaseObserver<SuggestEntity> suggestObserver;
    public SearchPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }



    public void suggest(String query) {
       // Disposing first keeps a slower earlier reply from overwriting the suggestions for a newer
       // query.
       if(suggestObserver != null && !suggestObserver.isDisposed()) {
           suggestObserver.dispose();
       }
       if(TextUtils.isEmpty(query))  {
           // An empty query clears the suggestion list and sends no request.
           view.showSuggestions(new ArrayList<String>());
           return;
       }
        suggestObserver = new BaseObserver<SuggestEntity>(view) {
            @Override
            public void onNext(SuggestEntity suggestEntity) {
                super.onNext(suggestEntity);
                SearchPresenter.this.view.showSuggestions(suggestEntity.getData());
                DebugLog.logDebug("jieguo==========="+query);
            }
        };
        MusicApi api = model.api;
        BaseApp app = BaseApp.getInstance();
        // resolve the device language once
        if (TextUtils.isEmpty(app.language)) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // LocaleList needs API 24; its first entry is the user's top preferred locale.
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            // For a locale of English in the United States, this stores "en" as the language and
            // "us" as the country.
            app.language = locale.getLanguage().toLowerCase();
            app.country = locale.getCountry().toLowerCase();
        }
        Observable<SuggestEntity> observable = api.getSuggestions("http://suggestqueries.google.com/complete/search", "toolbar",
                query, app.language, BaseApp.getInstance().getCountry(), "yt");
        observable.compose(SchedulerTransformer.INSTANCE)
                .compose(view.bindToLifecycle())
                .subscribe(suggestObserver);
    }

    /**
     * Stores the keyword at the top of the search history and shows the history. An empty keyword
     * is not stored.
     */
    public void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        new ObservableCreate<>(new SearchHistoryTask(this, keyword))
                .compose(SchedulerTransformer.INSTANCE)
                .compose(view.bindToLifecycle())
                .subscribe(new SearchHistoryObserver(this, view));
    }
}
