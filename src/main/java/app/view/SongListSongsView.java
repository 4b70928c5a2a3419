/*
 * Extends BaseView, so implementers also handle the loading and error callbacks alongside
 * showSongs.
 */
package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

/**
 * Songlist details screen receives the list's songs as one list.
 */
public interface SongListSongsView extends BaseView {
    void showSongs(List<MusicEntity> list);
}
