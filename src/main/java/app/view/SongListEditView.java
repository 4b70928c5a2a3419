package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.SongListEntity;

/**
 * Edit screen notified when a song list is removed or saved (created or renamed).
 */
public interface SongListEditView extends BaseView {
    void removeSongList(SongListEntity songListEntity);

    void onSongListSaved(SongListEntity songListEntity);
}
