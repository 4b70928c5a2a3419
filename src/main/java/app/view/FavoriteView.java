package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

/**
 * Favorites screen receives its music entities as one list.
 */
public interface FavoriteView extends BaseView {
    void showFavorites(List<MusicEntity> list);
}
