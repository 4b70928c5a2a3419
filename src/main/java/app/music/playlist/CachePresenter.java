/*
 * Adds nothing to WeakViewPresenter. It passes the MusicRepository up and serves as the typed
 * holder of a CacheSizeView for the cache actions.
 */
package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.CacheSizeView;

/**
 * Presenter of the settings screen's cache line; LoadCacheSizeAction and ClearCacheAction read its
 * view for a Context, ClearCacheObserver shows their result.
 */
public class CachePresenter extends WeakViewPresenter<CacheSizeView> {
    public CachePresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }
}
