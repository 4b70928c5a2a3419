package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

/**
 * Song list screen; also told when songs were added to a list.
 */
public interface SongListView extends BaseView {
    void onMusicAdded();

    void showSongLists(List<SongListEntity> list);
}
