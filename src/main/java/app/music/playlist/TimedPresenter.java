/*
 * Plain presenter for the sleep-timer screen; it only passes the MusicRepository to
 * WeakViewPresenter and adds no methods of its own.
 */
package app.music.playlist;

import app.callback.mvp.BaseView;
import app.callback.mvp.WeakViewPresenter;
import app.music.data.MusicRepository;

/**
 * Presenter of the sleep-timer screen; the timer itself is set on PlayerService's binder.
 */
public class TimedPresenter extends WeakViewPresenter<BaseView> {
    public TimedPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }
}
