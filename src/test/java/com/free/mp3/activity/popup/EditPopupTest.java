/*
 * Checks what the edit popup does for a song row on the recent, downloaded and local MusicActivity
 * screens and on the search screen. Each screen is opened directly with the Intent extras the app
 * uses, and the popup is reached through the first row's R.id.ix child by the more helper, which
 * also checks the popup's actionType. Deletes are then checked in storage and in the adapter; add
 * and download are checked through the Intent started, the prefs counter and the popup shown next.
 */
package com.free.mp3.activity.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.entity.MusicCache;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;

import java.io.File;
import java.util.Collections;
import java.util.function.Supplier;

import app.common.PrefsUtils;
import app.constant.MusicConstants;
import start.Device;
import testing.ScreensTestBase;

/**
 * Issue 7 job 7: the edit popup's actions where a song is listed (the lists' own, 3 and 5, are in
 * SonglistTest).
 */
public class EditPopupTest extends ScreensTestBase {

    /** Opens the popup from the first row's more-button, checks its action and returns it. */
    static EditPopup more(RecyclerView list, Supplier<EditPopup> popup, int action) {
        // The popup is created or filled by this click, so the caller passes a Supplier and its
        // field is read only afterwards.
        click(row(list, 0).findViewById(R.id.ix));
        assertTrue(popup.get().isShowing());
        assertEquals(action, popup.get().actionType);
        return popup.get();
    }

    static void delete(EditPopup popup) {
        // Every delete must close the popup.
        click(popup.mDeleteGroup);
        assertFalse(popup.isShowing());
    }

    MusicActivity music(int mode) {
        // The mode goes under INTENT_KEY; below, 2 shows RECENT_LIST_ID, 1 shows downloadListId
        // and 3 shows the local songs.
        return open(MusicActivity.class, new Intent(app, MusicActivity.class).putExtra("INTENT_KEY", mode));
    }

    @Test
    public void deleteTakesTheSongOutOfRecentDownloadedAndLocal() throws Exception {
        link(MusicConstants.RECENT_LIST_ID, song(0, false), 0);
        MusicActivity recent = music(2);
        // On the recent screen the popup has actionType 4, and delete only takes the song out of
        // that list.
        delete(more(recent.musicListAdapter.getRecyclerView(), () -> recent.editPopup, 4));
        assertTrue(app.apiService.getSongsInList(MusicConstants.RECENT_LIST_ID).isEmpty());
        assertTrue(recent.musicListAdapter.getData().isEmpty());

        MusicEntity song = song(1, false);
        // A song is listed as downloaded only with both flags set and saved before the link is
        // made.
        song.setIsDownload(true);
        song.setIsDownloadSuccess(true);
        db.getMusicEntityDao().update(song);
        link(MusicConstants.downloadListId, song, 0);
        MusicActivity downloaded = music(1);
        assertEquals(Collections.singletonList("song1"), ids(downloaded.musicListAdapter.getData()));
        // Here actionType is 2; delete removes the link and also clears the song's isDownload flag
        // in storage.
        delete(more(downloaded.musicListAdapter.getRecyclerView(), () -> downloaded.editPopup, 2));
        assertTrue(app.apiService.getSongsInList(MusicConstants.downloadListId).isEmpty());
        assertFalse(db.getMusicEntityDao().load(song.get_id()).getIsDownload());
        assertTrue(downloaded.musicListAdapter.getData().isEmpty());

        // a song of the media scan that is also in a list: its rows and its file go
        MusicEntity tape = song(2, false);
        // The path is captured first, because after the delete the file itself must be gone.
        File file = new File(tape.getPath());
        tape.setUrl("content://media/external/audio/media/7");
        tape.setIsLocalMusic(true);
        db.getMusicEntityDao().update(tape);
        link(songList("Tapes", 0).get_id(), tape, 0);
        // The song is also put into MusicCache's local list, and Device.mediaStore() is set up
        // before the local screen opens.
        MusicCache.get().getLocalMusicList().add(tape);
        Device.mediaStore();
        MusicActivity local = music(3);
        // With actionType 1, delete removes the file, the MusicEntity row with id song2, and every
        // join row, including the one for the Tapes list.
        delete(more(local.musicListAdapter.getRecyclerView(), () -> local.editPopup, 1));
        assertFalse(file.exists());
        assertTrue(db.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq("song2")).list().isEmpty());
        assertTrue(db.getJoinMusicListDao().loadAll().isEmpty());
        assertTrue(local.musicListAdapter.getData().isEmpty());
    }

    @Test
    public void searchResultIsAddedToAListOrDownloaded() {
        // The config's media_type is set to 2 before the screen opens; the popup then hides
        // mDeleteGroup and shows mDoanloadGroup.
        app.getFirstEntity().setMedia_type(2);
        MusicEntity result = new MusicEntity();
        result.setId("v1");
        result.setTitle("Night Drive");
        result.setAuthor("Bob Stone");
        SousuoActivity screen = open(SousuoActivity.class, new Intent(app, SousuoActivity.class));
        // Results are put straight into the adapter, so no search is run.
        screen.musicListAdapter.setList(Collections.singletonList(result));
        RecyclerView list = screen.musicListAdapter.getRecyclerView();

        EditPopup popup = more(list, () -> screen.editPopup, 0);
        assertEquals(View.GONE, popup.mDeleteGroup.getVisibility());
        assertEquals(View.VISIBLE, popup.mDoanloadGroup.getVisibility());
        // Add starts SonglistActivity with INTENT_KEY 1 and the single song, the single-song form
        // that SonglistTest opens with.
        click(popup.mAddGroup);
        Intent add = started();
        assertEquals(SonglistActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("INTENT_KEY", 0));
        assertEquals("v1", ((MusicEntity) add.getParcelableExtra("INTENT_KEY2")).getId());
        assertFalse(popup.isShowing());

        // a download spends one of the 20 and asks for a rating
        click(more(list, () -> screen.editPopup, 0).mDoanloadGroup);
        // One download takes DOWNLOAD_COUNT from 20 to 19 and shows the download_toast.
        assertEquals(19, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 0));
        assertEquals(app.getString(R.string.download_toast), toast());
        assertFalse(popup.isShowing());
        // Afterwards another popup is shown holding R.id.p8, the StarView that MainPopupsTest
        // rates with.
        assertNotNull(popup().findViewById(R.id.p8));
    }
}
