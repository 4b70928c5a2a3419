/*
 * Drives two popups: the queue popup that PlayActivity opens on R.id.j2, and the PlayPopup that a
 * search result tap opens when the remote.play_dialog property is on. The player is filled through
 * player.binder, or a result is put straight into the search adapter, and each popup's buttons are
 * then checked against the binder's play list, the popup's adapter and the Intent started.
 */
package com.free.mp3.activity.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.free.mp3.activity.MusicManagerActivity;
import com.free.mp3.activity.PlayActivity;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import testing.ScreensTestBase;

/** Issue 7 job 7: the player's queue popup and the search's play popup. */
public class PlayerPopupsTest extends ScreensTestBase {

    @Test
    public void queueTapPlaysEditRemovesManageOpensAndCancelCloses() throws Exception {
        // Plays three songs starting at index 0 so that the queue popup has three rows to show.
        player.binder.play(Arrays.asList(song(0, false), song(1, false), song(2, false)), 0);
        PlayActivity screen = open(PlayActivity.class, new Intent(app, PlayActivity.class));
        click(screen.findViewById(R.id.j2));
        MusicListPopup queue = screen.musicListPopup;
        assertTrue(queue.isShowing());
        // it slid in and stays in place
        assertEquals(0f, queue.getContentView().getTranslationY(), 0f);
        assertEquals(Arrays.asList("song0", "song1", "song2"), ids(queue.adapter.getData()));

        RecyclerView rows = queue.mRvList;
        // Checked before the looper turns: a lookup for this tone, which has no address, fails
        // later and skips to the next song.
        row(rows, 1).performClick();
        // The row tap makes song1 current.
        assertEquals("song1", player.binder.getCurrentMusic().getId());

        click(row(rows, 2).findViewById(R.id.ix));
        // A row of the queue popup opens an edit popup with actionType 6, whose delete takes song2
        // out of both the player's list and the popup's list.
        assertEquals(6, queue.editPopup.actionType);
        click(queue.editPopup.mDeleteGroup);
        assertEquals(Arrays.asList("song0", "song1"), ids(player.binder.getPlayList()));
        assertEquals(Arrays.asList("song0", "song1"), ids(queue.adapter.getData()));

        click(queue.mAddAll);
        Intent manage = started();
        assertEquals(MusicManagerActivity.class.getName(), manage.getComponent().getClassName());
        // mAddAll starts MusicManagerActivity with INTENT_KEY 0; the default of -1 tells an absent
        // extra apart from 0.
        assertEquals(0, manage.getIntExtra("INTENT_KEY", -1));

        click(queue.mTvCancel);
        assertFalse(queue.isShowing());
    }

    @Test
    public void playPopupQueuesTheResultOrOffersItToAList() throws Exception {
        // A result made in the test, with only an id and a title.
        MusicEntity result = new MusicEntity();
        result.setId("v1");
        result.setTitle("Night Drive");
        SousuoActivity screen = open(SousuoActivity.class, new Intent(app, SousuoActivity.class));
        screen.musicListAdapter.setList(Collections.singletonList(result));
        // a result tap opens the popup while the remote "play_dialog" is on
        System.setProperty("remote.play_dialog", "true");
        // The finally clears the property, so later tests see the default again.
        try {
            click(row(screen.binding.musicList, 0));
        } finally {
            System.clearProperty("remote.play_dialog");
        }
        PlayPopup popup = screen.playPopup;
        assertTrue(popup.isShowing());
        // R.id.rg closes the popup and queues the result as the only song in the play list.
        click(popup.getContentView().findViewById(R.id.rg));
        assertFalse(popup.isShowing());
        assertEquals(Collections.singletonList("v1"), ids(player.binder.getPlayList()));

        // The popup is shown again and the looper run before the R.id.r0 click.
        popup.showPopupWindow();
        idle();
        click(popup.getContentView().findViewById(R.id.r0));
        Intent add = started();
        assertEquals(SonglistActivity.class.getName(), add.getComponent().getClassName());
        // R.id.r0 starts SonglistActivity in its single-song form, INTENT_KEY 1 with v1.
        assertEquals(1, add.getIntExtra("INTENT_KEY", 0));
        assertEquals("v1", ((MusicEntity) add.getParcelableExtra("INTENT_KEY2")).getId());
        assertFalse(popup.isShowing());
    }
}
