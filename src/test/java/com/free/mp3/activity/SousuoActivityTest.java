package com.free.mp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.util.cache.MediaCache;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import start.Device;

/**
 * The search screen as the main screen's search button opens it, after the launcher has read the
 * first config, against the stand-in server.
 */
public class SousuoActivityTest extends ScreensTestBase {
    MainActivity main;
    SousuoActivity screen;

    @Before
    public void openFromMainScreen() {
        open(LoadingActivity.class, new Intent(app, LoadingActivity.class));
        main = open(MainActivity.class, started());
        screen = openSearch();
    }

    SousuoActivity openSearch() {
        click(main.binding.searchButton);
        Intent intent = started();
        assertEquals(SousuoActivity.class.getName(), intent.getComponent().getClassName());
        return open(SousuoActivity.class, intent);
    }

    void search(String query, boolean imeAction) {
        screen.binding.searchInput.setText(query);
        if (imeAction) {
            screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            screen.binding.iconRight.performClick();
        }
        idle();
    }

    @Test
    public void typingShowsSuggestionsAndBackHidesThemFirst() {
        screen.binding.searchInput.setText("light");
        idle();
        assertEquals(View.VISIBLE, screen.binding.suggestionList.getVisibility());
        assertEquals(Arrays.asList("Morning Light", "Light Rain"), screen.stringAdapter.getData());

        screen.onBackPressed();
        assertNotEquals(View.VISIBLE, screen.binding.suggestionList.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.historyList.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchShowsResultsAndKeepsHistoryThatSearchesAgainOrIsDeleted() throws Exception {
        search("", true);
        assertEquals(screen.getString(R.string.empty_search), toast());
        assertNotEquals(View.VISIBLE, screen.binding.musicList.getVisibility());

        search("night", true);
        assertEquals(View.VISIBLE, screen.binding.musicList.getVisibility());
        MusicEntity song = screen.musicListAdapter.getItem(0);
        assertEquals(1, screen.musicListAdapter.getData().size());
        assertEquals(Arrays.asList("Night Drive", "Bob Stone", 4000L), Arrays.asList(song.getTitle(), song.getAuthor(), song.getDuration()));
        search("rain", false);
        assertEquals("Light Rain", screen.musicListAdapter.getItem(0).getTitle());

        // The next visit lists both, newest first; a tap searches again, the delete child removes.
        screen = openSearch();
        assertEquals("rain", screen.historyAdapter.getItem(0).getData());
        assertEquals("night", screen.historyAdapter.getItem(1).getData());
        click(row(screen.binding.historyList, 1));
        assertEquals("Night Drive", screen.musicListAdapter.getItem(0).getTitle());
        assertEquals("night", screen.historyAdapter.getItem(0).getData());

        click(row(screen.binding.historyList, 0).findViewById(R.id.ju));
        assertEquals(1, screen.historyAdapter.getData().size());
        Device.idleUntil(() -> db.getHistoryEntityDao().count() == 1);
        assertEquals("rain", db.getHistoryEntityDao().loadAll().get(0).getData());
    }

    @Test
    public void resultTapQueuesAndPlaysAndMoreOpensEditPopup() throws Exception {
        search("morning", true);
        MusicEntity song = screen.musicListAdapter.getItem(0);
        // The process keeps one media cache; a song an earlier test played would not be resolved.
        MediaCache.getCache(app).removeResource(song.getId());

        click(row(screen.binding.musicList, 0));
        Device.idleUntil(() -> player.sourceTypes.containsKey(song));
        assertSame(song, player.currentMusic);
        assertTrue(player.playlist.contains(song));
        assertEquals(System.getProperty("app.server") + "audio/" + song.getId() + ".wav", song.getUrl());
        assertNull(screen.playPopup);

        click(row(screen.binding.musicList, 0).findViewById(R.id.ix));
        assertTrue(screen.editPopup.isShowing());
    }
}
