/*
 * Opens MusicActivity in each mode, the number passed as INTENT_KEY, and checks which songs its
 * adapter shows, which edit action the row's popup carries, and how a tap starts playback. Songs
 * are placed by linking them to fixed lists in the database, while local music is added to
 * MusicCache's in-memory list. The tests show mode 1 listing finished downloads, 2 recent plays, 3
 * local music and 4 downloads still in progress.
 */
package com.free.mp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.free.mp3.entity.MusicCache;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import app.constant.MusicConstants;
import testing.ScreensTestBase;

public class MusicActivityTest extends ScreensTestBase {

    MusicActivity open(int mode) {
        // The mode rides on the INTENT_KEY extra.
        return open(MusicActivity.class, new Intent(app, MusicActivity.class).putExtra("INTENT_KEY", mode));
    }

    /** Opens the row's more-button and returns the popup's delete label. */
    String editActions(MusicActivity screen, int expectedAction) {
        // Taps the more-button of the first row. The popup must then be showing with the action
        // type expected for the current mode.
        click(row(screen.binding.recyclerView, 0).findViewById(R.id.ix));
        assertTrue(screen.editPopup.isShowing());
        assertEquals(expectedAction, screen.editPopup.actionType);
        return screen.editPopup.mTVDelete.getText().toString();
    }

    @Test
    public void eachModeShowsItsSongsAndItsEditActions() {
        MusicEntity downloaded = song(0, true);
        link(MusicConstants.downloadListId, downloaded, 0);
        MusicEntity downloading = song(1, false);
        // isDownload true marks the song as still downloading. The update writes the flag so the
        // screen's query sees it; this keeps it out of mode 1 and puts it in mode 4.
        downloading.setIsDownload(true);
        db.getMusicEntityDao().update(downloading);
        link(MusicConstants.downloadListId, downloading, 1);
        MusicEntity recent = song(2, false);
        link(MusicConstants.RECENT_LIST_ID, recent, 0);
        // what the MediaStore scan hands over for local music
        MusicEntity local = new MusicEntity();
        local.setId("local");
        local.setTitle("Home Tape");
        local.setIsLocalMusic(true);
        // Local music comes from this cache, not from the database.
        MusicCache.get().getLocalMusicList().add(local);

        MusicActivity screen = open(1);
        assertEquals(Collections.singletonList("song0"), ids(screen.musicListAdapter.getData()));
        assertEquals(app.getString(R.string.delete), editActions(screen, 2));
        // one song still downloading: the top bar's right action leads to mode 4
        assertEquals(View.VISIBLE, screen.binding.topBar.binding.rightIcon.getVisibility());
        click(screen.binding.topBar.binding.rightIcon);
        // The right action's intent reopens the same screen in mode 4.
        assertEquals(4, started().getIntExtra("INTENT_KEY", 0));

        screen = open(2);
        assertEquals(Collections.singletonList("song2"), ids(screen.musicListAdapter.getData()));
        assertEquals(app.getString(R.string.delete_from_recent), editActions(screen, 4));

        screen = open(3);
        assertEquals(Collections.singletonList("local"), ids(screen.musicListAdapter.getData()));
        assertEquals(app.getString(R.string.delete), editActions(screen, 1));

        screen = open(4);
        assertEquals(Arrays.asList("song1"), ids(screen.musicListAdapter.getData()));
    }

    @Test
    public void tappingASongPlaysTheWholeListFromIt() throws Exception {
        MusicEntity first = song(0, false);
        MusicEntity second = song(1, false);
        link(MusicConstants.RECENT_LIST_ID, first, 0);
        link(MusicConstants.RECENT_LIST_ID, second, 1);

        MusicActivity screen = open(2);
        // Checked before the looper turns: a lookup for this tone, which has no address, fails
        // later and skips to the next song.
        row(screen.binding.recyclerView, 1).performClick();

        assertEquals("song1", screen.musicService.getCurrentMusic().getId());
        assertEquals(Arrays.asList("song0", "song1"), ids(screen.musicService.getPlayList()));
    }
}
