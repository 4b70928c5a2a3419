/*
 * Holds only the MusicRepository for a MusicListView; SongListMusicOnSubscribe reads its model and
 * SongListMusicObserver reads its view.
 */
package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.MusicListView;

/**
 * songList的presenter
 */

public class SongListPresenter extends WeakViewPresenter<MusicListView> {
    public SongListPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

}
