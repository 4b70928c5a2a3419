/*
 * Exercises the search screen reached the way a user reaches it: LoadingActivity starts
 * MainActivity, and the main screen's search button starts SousuoActivity. A query is typed into
 * searchInput and run either through the IME search action or through iconRight. Results arrive on
 * another thread, so each search snapshots the results adapter's list and waits until the adapter
 * holds a different list. Each query becomes the top history entry, which is stored through
 * HistoryEntityDao and listed again on the next visit.
 */
package com.free.mp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import start.Device;
import testing.ScreensTestBase;

/**
 * The search screen as the main screen's search button opens it, after the launcher has read the
 * first config, against the stand-in server.
 */
public class SousuoActivityTest extends ScreensTestBase {
    /**
     * Kept so that openSearch can open a fresh search screen from the same main screen later in a
     * test.
     */
    MainActivity main;
    /**
     * Replaced by openSearch; the lambdas read this field, so they always follow the newest search
     * screen.
     */
    SousuoActivity screen;

    @Before
    public void openFromMainScreen() {
        // The mini player's cover turns for ever, and each frame moves the clock: no animations.
        ValueAnimator.setDurationScale(0);
        // LoadingActivity starts MainActivity, and started() returns the Intent it sent.
        open(LoadingActivity.class, new Intent(app, LoadingActivity.class));
        main = open(MainActivity.class, started());
        screen = openSearch();
    }

    SousuoActivity openSearch() {
        click(main.binding.searchButton);
        Intent intent = started();
        // Checks which screen the button targets before opening it with that Intent.
        assertEquals(SousuoActivity.class.getName(), intent.getComponent().getClassName());
        return open(SousuoActivity.class, intent);
    }

    void search(String query, boolean imeAction) throws Exception {
        screen.binding.searchInput.setText(query);
        // The snapshot is compared by reference, so the wait ends when the adapter is given a new
        // list.
        List<MusicEntity> before = screen.musicListAdapter.getData();
        if (imeAction) {
            screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            screen.binding.iconRight.performClick();
        }
        awaitResults(before);
        // After results arrive, the query just run is the top entry of the history.
        assertEquals(query, screen.historyAdapter.getItem(0).getData());
    }

    /** The results come back on another thread. */
    void awaitResults(List<MusicEntity> before) throws Exception {
        // idleUntil keeps running the device until the predicate holds.
        Device.idleUntil(() -> screen.musicListAdapter.getData() != before);
    }

    @Test
    public void typingShowsSuggestionsAndBackHidesThemFirst() throws Exception {
        screen.binding.searchInput.setText("light");
        Device.idleUntil(() -> screen.binding.suggestionList.getVisibility() == View.VISIBLE);
        // Both suggestions shown for "light" contain the typed word.
        assertEquals(Arrays.asList("Morning Light", "Light Rain"), screen.stringAdapter.getData());

        // The first back press only hides the suggestions and shows the history again; only the
        // second one finishes the screen.
        screen.onBackPressed();
        assertNotEquals(View.VISIBLE, screen.binding.suggestionList.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.historyList.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchShowsResultsAndKeepsHistoryThatSearchesAgainOrIsDeleted() throws Exception {
        // Searching with an empty input shows the empty_search toast and leaves the results
        // hidden.
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(screen.getString(R.string.empty_search), toast());
        assertNotEquals(View.VISIBLE, screen.binding.musicList.getVisibility());

        search("night", true);
        assertEquals(View.VISIBLE, screen.binding.musicList.getVisibility());
        MusicEntity song = screen.musicListAdapter.getItem(0);
        assertEquals(1, screen.musicListAdapter.getData().size());
        // The single result for "night" carries the title, author and a duration of 4000 ms.
        assertEquals(Arrays.asList("Night Drive", "Bob Stone", 4000L), Arrays.asList(song.getTitle(), song.getAuthor(), song.getDuration()));
        search("rain", false);
        assertEquals("Light Rain", screen.musicListAdapter.getItem(0).getTitle());

        // The next visit lists both, newest first; a tap searches again, the delete child removes.
        screen = openSearch();
        // The history is loaded after the screen opens, so the test waits until both entries are
        // listed.
        Device.idleUntil(() -> screen.historyAdapter.getData().size() == 2);
        assertEquals("rain", screen.historyAdapter.getItem(0).getData());
        assertEquals("night", screen.historyAdapter.getItem(1).getData());
        List<MusicEntity> before = screen.musicListAdapter.getData();
        // Row 1 is "night"; tapping it runs the search again and moves "night" back to the top.
        click(row(screen.binding.historyList, 1));
        awaitResults(before);
        assertEquals("Night Drive", screen.musicListAdapter.getItem(0).getTitle());
        assertEquals("night", screen.historyAdapter.getItem(0).getData());

        // The R.id.ju child on row 0, now "night", removes that entry; the adapter drops it at
        // once, while the stored row goes later, hence the wait until the DAO counts 1.
        click(row(screen.binding.historyList, 0).findViewById(R.id.ju));
        assertEquals(1, screen.historyAdapter.getData().size());
        Device.idleUntil(() -> db.getHistoryEntityDao().count() == 1);
        assertEquals("rain", db.getHistoryEntityDao().loadAll().get(0).getData());
    }

    @Test
    public void resultTapQueuesAndPlaysAndMoreOpensEditPopup() throws Exception {
        // A result tap queues the song and plays it; the URL is filled in afterwards, so the test
        // waits for it.
        search("morning", true);
        MusicEntity song = screen.musicListAdapter.getItem(0);

        click(row(screen.binding.musicList, 0));
        Device.idleUntil(() -> song.getUrl() != null);
        assertSame(song, player.currentMusic);
        assertTrue(player.playlist.contains(song));
        // The URL is built from the app.server property, "audio/", the song id and ".wav".
        assertEquals(System.getProperty("app.server") + "audio/" + song.getId() + ".wav", song.getUrl());
        // No play popup appears here, since the remote.play_dialog property is not set in this
        // test.
        assertNull(screen.playPopup);

        click(row(screen.binding.musicList, 0).findViewById(R.id.ix));
        // The R.id.ix child of a result row shows the edit popup.
        assertTrue(screen.editPopup.isShowing());
    }
}
