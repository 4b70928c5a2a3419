package app.music.playlist;

import com.free.mp3.entity.BaseObserver;

import app.callback.mvp.BaseView;

public class LocalPathObserver extends BaseObserver<String> {
    public final FolderPresenter folder;

    public LocalPathObserver(FolderPresenter folder, BaseView view, boolean show) {
        super(view, show);
        this.folder = folder;
    }

    /**
     * The emitted path is not passed on; the view is only told to run onFeedbackSent.
     */
    @Override
    public void onNext(String path) {
        super.onNext(path);
        folder.view.onFeedbackSent();
    }
}
