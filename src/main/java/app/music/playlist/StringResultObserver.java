/*
 * Casts each emitted value to String and only hands it to BaseObserver; the presenter argument is
 * not kept.
 */
package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;

public class StringResultObserver extends BaseObserver {
    public StringResultObserver(SearchPresenter presenter, BaseView view) {
        super(view);
    }

    @Override
    public void onNext(Object value) {
        String result = (String) value;
        super.onNext(result);
    }
}
