package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

/**
 * Song list screen with a separate callback for the empty case.
 */
public interface SongListView extends BaseView {
    void showEmptyState();

    void showSongLists(List<SongListEntity> list);
}
