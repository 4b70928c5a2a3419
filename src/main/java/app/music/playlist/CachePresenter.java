package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.TitleView;

/**
 * Presenter of the settings screen's cache line; LoadCacheSizeAction and ClearCacheAction read its
 * view for a Context, ClearCacheObserver shows their result.
 */
public class CachePresenter extends WeakViewPresenter<TitleView> {
    public CachePresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }
}
