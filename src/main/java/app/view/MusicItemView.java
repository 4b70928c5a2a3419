package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

/**
 * Item clicks and title updates each carry the entity and an index.
 */
public interface MusicItemView extends BaseView {
    void onMusicItemClick(MusicEntity musicEntity, int position);

    void updateMusicTitle(MusicEntity musicEntity, String title, int position);
}
