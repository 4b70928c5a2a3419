package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.HistoryEntity;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

/**
 * Search screen gets history entries, search results and suggestions separately.
 */
public interface HistoryView extends BaseView {


    void showHistory(List<HistoryEntity> list);

    void showSearchResults(List<MusicEntity> list);

    void showSuggestions(List<String> list);
}
