/*
 * Receives the loaded local song list, replaces the cached copy in MusicCache, shows it on the
 * presenter's view and posts a LocalMusicChangedEvent.
 */
package app.music.playlist;

import android.webkit.ValueCallback;

import com.free.mp3.entity.MusicCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.event.LocalMusicChangedEvent;

public final class LocalMusicCallback implements ValueCallback {
    public final LocalMusicPresenter presenter;

    @Override
    public final void onReceiveValue(Object value) {
        // The value must be an ArrayList; anything else throws ClassCastException.
        ArrayList list = (ArrayList) value;
        // Clearing and then adding keeps the same cached list object and swaps only its contents.
        MusicCache.get().getLocalMusicList().clear();
        MusicCache.get().getLocalMusicList().addAll(list);
        presenter.view.showMusicList(MusicCache.get().getLocalMusicList());
        EventBus.getDefault().post(new LocalMusicChangedEvent());
    }


    public LocalMusicCallback(LocalMusicPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
