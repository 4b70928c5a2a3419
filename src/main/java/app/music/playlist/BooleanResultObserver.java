/*
 * Passes the Boolean from CheckDownloadAction to the presenter's DownloadStateView through
 * showDownloaded, after BaseObserver has handled it.
 */
package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;

public class BooleanResultObserver extends BaseObserver {
    public final DownloadModel presenter;

    public BooleanResultObserver(DownloadModel presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object value) {
        Boolean result = (Boolean) value;
        super.onNext(result);
        presenter.view.showDownloaded(result);
    }
}
