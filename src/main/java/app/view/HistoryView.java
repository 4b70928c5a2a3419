package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.HistoryEntity;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

/**
 * History screen gets entries, played music and search strings separately.
 */
public interface HistoryView extends BaseView {


    void showHistory(List<HistoryEntity> list);

    void showMusicHistory(List<MusicEntity> list);

    void showSearchHistory(List<String> list);
}
