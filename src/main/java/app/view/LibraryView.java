/*
 * Library screen view that gets songs and song lists through two separate calls.
 */
package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

public interface LibraryView extends BaseView {

    void showMusicList(List<MusicEntity> list);

    void showSongLists(List<SongListEntity> list);
}
