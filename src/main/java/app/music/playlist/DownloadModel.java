package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.SelectionView;

/**
 * Presenter for a SelectionView; CheckDownloadAction and BooleanResultObserver work through it.
 */
public class DownloadModel extends WeakViewPresenter<SelectionView> {
    public DownloadModel(MusicRepository model) {
        super(model);
    }
}
