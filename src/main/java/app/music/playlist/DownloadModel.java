package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.DownloadStateView;

/**
 * Presenter for a DownloadStateView; CheckDownloadAction and BooleanResultObserver work through it.
 */
public class DownloadModel extends WeakViewPresenter<DownloadStateView> {
    public DownloadModel(MusicRepository model) {
        super(model);
    }
}
