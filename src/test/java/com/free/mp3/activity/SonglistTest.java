/*
 * Drives the song-list screens through their views and checks both the adapters and the repository
 * after each step. Lists, songs and their links are seeded through the base class, then
 * SonglistActivity is opened in one of three ways: with a bare Intent, with INTENT_KEY 1 and a
 * single MusicEntity under INTENT_KEY2, or with INTENT_KEY 2 and an ArrayList under INTENT_KEY2.
 * Each Intent a screen starts is read back with started() and passed to open(), so the details
 * screen and the manager are reached through the Intents the app builds. Name entry in the popups
 * goes through typeAndConfirm, and reordering goes through drag.
 */
package com.free.mp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.music.data.MusicRepository;
import testing.ScreensTestBase;

/** Song lists screen, a list's details and the manager, each opened with the Intent the app builds. */
public class SonglistTest extends ScreensTestBase {

    /**
     * Returns app.apiService so that assertions read what was stored, not only what an adapter
     * shows.
     */
    MusicRepository repo() {
        return app.apiService;
    }

    /**
     * Feeds the draggable module its start, moving and end callbacks with the holders at from and
     * to; a single moving step from 0 to 1 swaps those two rows. idle() then lets posted work run
     * before the stored order is asserted.
     */
    static void drag(BaseDraggableModule module, RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder source = holder(list, from);
        RecyclerView.ViewHolder target = holder(list, to);
        module.onItemDragStart(source);
        module.onItemDragMoving(source, target);
        module.onItemDragEnd(source);
        idle();
    }

    /**
     * Looks the shown popup up again for each step, writes the name into its R.id.fd EditText and
     * clicks its R.id.rf view.
     */
    void typeAndConfirm(String name) {
        ((EditText) popup().findViewById(R.id.fd)).setText(name);
        click(popup().findViewById(R.id.rf));
    }

    @Test
    public void listsAreCreatedRenamedDeletedAndReordered() {
        songList("Road", 0);
        songList("Gym", 1);
        SonglistActivity screen = open(SonglistActivity.class, new Intent(app, SonglistActivity.class));
        // Lists are shown in position order: Road at 0 comes before Gym at 1.
        assertEquals(Arrays.asList("Road", "Gym"), names(screen.songlistAdapter.getData()));

        click(screen.viewBinding.createSonglistLayout);
        // An empty name is refused with a toast, and the repository still holds only the two
        // seeded lists.
        typeAndConfirm("");
        assertEquals(app.getString(R.string.toast_songlist_empty), toast());
        assertEquals(2, repo().getLocalSongLists().size());
        // A new list is placed first, ahead of Road and Gym, both in storage and on screen.
        typeAndConfirm("Chill");
        assertEquals(Arrays.asList("Chill", "Road", "Gym"), names(repo().getLocalSongLists()));
        assertEquals(Arrays.asList("Chill", "Road", "Gym"), names(screen.songlistAdapter.getData()));

        // After Chill was inserted, row 1 holds Road; a popup opened from a row of this screen has
        // actionType 5.
        click(row(screen.viewBinding.songList, 1).findViewById(R.id.ix));
        assertEquals(5, screen.editPopup.actionType);
        click(screen.editPopup.mRenameGroup);
        typeAndConfirm("Road Trip");
        assertEquals(Arrays.asList("Chill", "Road Trip", "Gym"), names(repo().getLocalSongLists()));

        // Row 2 holds Gym, so deleting it leaves Chill and Road Trip.
        click(row(screen.viewBinding.songList, 2).findViewById(R.id.ix));
        click(screen.editPopup.mDeleteGroup);
        assertEquals(Arrays.asList("Chill", "Road Trip"), names(repo().getLocalSongLists()));

        // Dragging row 0 onto row 1 turns Chill, Road Trip into Road Trip, Chill, and the
        // repository keeps that order.
        drag(screen.songlistAdapter.getDraggableModule(), screen.viewBinding.songList, 0, 1);
        assertEquals(Arrays.asList("Road Trip", "Chill"), names(repo().getLocalSongLists()));
    }

    @Test
    public void oneSongOrSeveralAreAddedToTheTappedList() {
        SongListEntity road = songList("Road", 0);
        MusicEntity first = song(0, false);
        MusicEntity second = song(1, false);

        // from the player's top bar: one song
        SonglistActivity screen = open(SonglistActivity.class, new Intent(app, SonglistActivity.class)
                .putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", first));
        // Road is the only row, so the tap adds the song to it, shows the add_success toast and
        // finishes the screen.
        click(row(screen.viewBinding.songList, 0));
        assertEquals(Collections.singletonList("song0"), ids(repo().getSongsInList(road.get_id())));
        assertEquals(app.getString(R.string.add_success), toast());
        assertTrue(screen.isFinishing());

        // from the manager: several songs
        ArrayList<MusicEntity> picked = new ArrayList<>(Arrays.asList(first, second));
        // song0 is already in Road from the first part, yet Road ends up holding exactly song0 and
        // song1, so adding a song that is already present does not store it twice.
        screen = open(SonglistActivity.class, new Intent(app, SonglistActivity.class)
                .putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", picked));
        click(row(screen.viewBinding.songList, 0));
        List<String> songs = ids(repo().getSongsInList(road.get_id()));
        // Sorted because only membership is checked here, not the order in which the songs were
        // added.
        Collections.sort(songs);
        assertEquals(Arrays.asList("song0", "song1"), songs);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailsPlayRemoveReorderAndManage() throws Exception {
        SongListEntity road = songList("Road", 0);
        for (int i = 0; i < 3; i++) {
            // Links song0, song1 and song2 at positions 0, 1 and 2.
            link(road.get_id(), song(i, false), i);
        }
        SonglistActivity lists = open(SonglistActivity.class, new Intent(app, SonglistActivity.class));
        click(row(lists.viewBinding.songList, 0));
        // The details screen is opened with the Intent that the row tap on the list screen
        // started.
        SonglistDetailsActivity screen = open(SonglistDetailsActivity.class, started());
        assertEquals("Road", screen.viewBinding.titleText.getText().toString());
        assertEquals(Arrays.asList("song0", "song1", "song2"), ids(screen.musicAdapter.getData()));

        // Checked before the looper turns: a lookup for this tone, which has no address, fails
        // later and skips to the next song.
        row(screen.viewBinding.songList, 0).performClick();
        // Tapping a row in the details screen puts the whole list of three into the play list,
        // with the tapped song current.
        assertEquals("song0", screen.musicService.getCurrentMusic().getId());
        assertEquals(3, screen.musicService.getPlayList().size());

        drag(screen.musicAdapter.getDraggableModule(), screen.viewBinding.songList, 0, 1);
        // The swap of rows 0 and 1 is stored: song1, song0, song2.
        assertEquals(Arrays.asList("song1", "song0", "song2"), ids(repo().getSongsInList(road.get_id())));

        click(row(screen.viewBinding.songList, 2).findViewById(R.id.ix));
        // Row 2 is song2; a popup opened from a row of the details screen has actionType 3, and
        // its delete removes the song from the list both in storage and in the adapter.
        assertEquals(3, screen.editPopup.actionType);
        click(screen.editPopup.mDeleteGroup);
        assertEquals(Arrays.asList("song1", "song0"), ids(repo().getSongsInList(road.get_id())));
        assertEquals(Arrays.asList("song1", "song0"), ids(screen.musicAdapter.getData()));

        click(screen.viewBinding.managePanel);
        // The manager shows the list's songs in their current stored order, song1 then song0.
        MusicManagerActivity manager = open(MusicManagerActivity.class, started());
        assertEquals(Arrays.asList("song1", "song0"), ids(manager.adapter.getData()));
        click(manager.binding.addButton);
        // With nothing checked, add only shows a toast and starts no screen.
        assertEquals(app.getString(R.string.check_music_empty), toast());
        assertNull(started());

        // Row 1 is song0; the Intent sent carries INTENT_KEY 2 and only the checked song, the same
        // form the second test uses to open SonglistActivity with several songs.
        click(row(manager.binding.itemList, 1));
        assertTrue(manager.adapter.getItem(1).isChecked());
        click(manager.binding.addButton);
        Intent send = started();
        assertEquals(2, send.getIntExtra("INTENT_KEY", 0));
        assertEquals(Collections.singletonList("song0"), ids(send.getParcelableArrayListExtra("INTENT_KEY2")));

        // Clicking the top bar's right text checks every row: selectedCount becomes 2, and add
        // then sends both songs in display order.
        click(manager.binding.topBar.binding.rightText);
        assertEquals(2, manager.selectedCount);
        click(manager.binding.addButton);
        assertEquals(Arrays.asList("song1", "song0"), ids(started().getParcelableArrayListExtra("INTENT_KEY2")));
    }
}
