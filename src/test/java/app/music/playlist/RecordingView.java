/*
 * Receives every view call the presenters make and keeps, per method name, only the most recent
 * argument, so tests can read what a presenter produced. Calls with no argument store true, and
 * loading indicators are ignored. bindToLifecycle binds to an Observable that never emits, so the
 * lifecycle never ends and subscriptions are never disposed by it.
 */
package app.music.playlist;

import android.content.Context;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.SongListSongsView;
import app.view.LibraryView;
import app.view.MusicListView;
import app.view.PlaybackView;
import app.view.QueueView;
import app.view.DownloadStateView;
import app.view.SongListEditView;
import app.view.SongListView;
import io.reactivex.rxjava3.core.Observable;

/** A screen stand-in for the presenters: keeps what each view call was last given. */
class RecordingView implements SongListEditView, SongListView, LibraryView, PlaybackView, QueueView,
        SongListSongsView, MusicListView, DownloadStateView {
    /**
     * Keyed by view method name. Each call replaces the previous value, and tests may clear it to
     * tell old calls from new ones.
     */
    final Map<String, Object> last = new HashMap<>();

    @SuppressWarnings("unchecked")
    <T> T last(String call) {
        // The cast is unchecked: a wrong type argument fails with ClassCastException where the
        // caller uses the value. A method never called gives null.
        return (T) last.get(call);
    }

    /**
     * The application is the only context the presenters get.
     */
    @Override public Context getContext() { return BaseApp.getInstance(); }
    @Override public <V> LifecycleTransformer<V> bindToLifecycle() { return RxLifecycle.bind(Observable.never()); }
    @Override public void hideLoading() { }
    @Override public void showLoading() { }
    @Override public void showError(String str) { last.put("showError", str); }
    @Override public void removeSongList(SongListEntity songList) { last.put("removeSongList", songList); }
    @Override public void onSongListSaved(SongListEntity songList) { last.put("onSongListSaved", songList); }
    @Override public void onMusicAdded() { last.put("onMusicAdded", true); }
    @Override public void showSongLists(List<SongListEntity> list) { last.put("showSongLists", list); }
    @Override public void showMusicList(List<MusicEntity> list) { last.put("showMusicList", list); }
    @Override public void onRefresh() { last.put("onRefresh", true); }
    /**
     * The value stored is the count of unfinished downloads, despite the parameter name.
     */
    @Override public void showDownloadingCount(int position) { last.put("showDownloadingCount", position); }
    @Override public void showQueue(List<MusicEntity> list) { last.put("showQueue", list); }
    @Override public void showSongs(List<MusicEntity> list) { last.put("showSongs", list); }
    @Override public void showMusic(List<MusicEntity> list) { last.put("showMusic", list); }
    @Override public void showDownloaded(boolean z) { last.put("showDownloaded", z); }
}
