package app.music.playlist;

import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;
import app.view.SearchView;

/**
 * Holds only the repository and the SearchView. LocalPathObserver reads this view.
 */
public class FolderPresenter extends WeakViewPresenter<SearchView> {
    public FolderPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }



}
