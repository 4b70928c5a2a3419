package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.FeedbackView;

/**
 * Holds only the repository and the FeedbackView. LocalPathObserver reads this view.
 */
public class FolderPresenter extends WeakViewPresenter<FeedbackView> {
    public FolderPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }



}
