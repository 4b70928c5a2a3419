/*
 * Screen view that receives one list of music entities.
 */
package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

public interface MusicListView extends BaseView {
    void showMusic(List<MusicEntity> list);

}
