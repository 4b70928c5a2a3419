package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;

public class BooleanResultObserver extends BaseObserver {
    public final DownloadModel model;

    public BooleanResultObserver(DownloadModel model, BaseView view) {
        super(view);
        this.model = model;
    }

    @Override
    public void onNext(Object value) {
        Boolean result = (Boolean) value;
        super.onNext(result);
        // The result is passed straight on as the selection-mode flag; the view must still be
        // attached.
        model.view.showDownloaded(result);
    }
}
