/*
 * Turns a SearchEntity result into a showSearchResults call on the search presenter's view.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.SearchEntity;

import app.callback.mvp.BaseView;

public class SearchMusicObserver extends BaseObserver<SearchEntity> {
    public final SearchPresenter presenter;

    public SearchMusicObserver(SearchPresenter presenter, BaseView baseView, boolean showLoading) {
        // showLoading is handed to the base observer unchanged; this class does not read it.
        super(baseView, showLoading);
        this.presenter = presenter;
    }

    /**
     * Only the entity's music list reaches the view, through showSearchResults.
     */
    @Override
    public void onNext(SearchEntity searchEntity) {
        super.onNext(searchEntity);
        presenter.view.showSearchResults(searchEntity.getMusicEntityList());
    }
}
