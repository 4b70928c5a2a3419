/*
 * Presenter tying a SongListEditView to the MusicRepository for the song-list create and rename
 * actions and observers.
 */
package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.SongListEditView;

public class PlaylistModel extends WeakViewPresenter<SongListEditView> {
    public PlaylistModel(MusicRepository model) {
        super(model);
    }

}
