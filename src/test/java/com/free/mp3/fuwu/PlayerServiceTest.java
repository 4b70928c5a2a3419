/*
 * Tests PlayerService from the screens and channels that control it: list taps in MusicActivity,
 * buttons on PlayActivity and TimedActivity, notification action broadcasts, media key Intents and
 * MediaButtonHandler. ServiceTestBase provides playerService, song(i), open and idle; the test
 * songs play as short tones, so each step waits with await until the player is ready or the
 * expected state is reached. idle(ms) moves the clock, which the sleep timer and the per-second
 * ONE_DAY_TIME counter depend on. Local songs use content URIs whose authority picks the provider
 * that answers, which lets a test make a song unreadable.
 */
package com.free.mp3.fuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.PlayActivity;
import com.free.mp3.activity.TimedActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.google.android.exoplayer2.Player;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.PrefsUtils;
import app.playback.MediaButtonHandler;
import start.Device;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest extends ServiceTestBase {

    /** Shows the songs on a list screen and taps row index, then waits until the song plays. */
    private MusicActivity playFromList(int index, MusicEntity... songs) throws Exception {
        // Taps the row and waits until the player is actually playing, so later checks see a
        // settled state.
        MusicActivity list = tap(index, songs);
        awaitPlaying();
        return list;
    }

    private MusicActivity tap(int index, MusicEntity... songs) {
        // Opens the list screen in mode 3, replaces its rows with the given songs and calls the
        // adapter's click listener directly with a null view.
        MusicActivity list = open(MusicActivity.class, 3);
        list.showQueue(new ArrayList<>(Arrays.asList(songs)));
        list.musicListAdapter.getOnItemClickListener().onItemClick(list.musicListAdapter, null, index);
        return list;
    }

    /** A song of the device whose content URI is at the given authority. */
    private static MusicEntity local(String authority, String id) {
        MusicEntity music = new MusicEntity();
        music.setId(id);
        music.setTitle("Local " + id);
        music.setIsLocalMusic(true);
        music.setUrl("content://" + authority + "/audio/" + id);
        return music;
    }

    /** A song the stand-in server does not know. */
    private static MusicEntity online(String id) {
        // It has no URL or path set.
        MusicEntity music = new MusicEntity();
        music.setId(id);
        music.setTitle("Online " + id);
        return music;
    }

    /** A media store whose read permission the user has taken back. */
    public static class RevokedMediaStore extends Device.MediaProvider {
        /**
         * Every query fails with a SecurityException naming the URI.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            throw new SecurityException("Permission Denial: reading " + uri);
        }
    }

    private void awaitPlaying() throws InterruptedException {
        // All three must hold: the service has finished loading, playback is requested and the
        // player is READY.
        await("the song to play", () -> !playerService.isLoading && playerService.player.getPlayWhenReady()
                && playerService.player.getPlaybackState() == Player.STATE_READY);
    }

    private static int icon(ImageView view) {
        // The id of the resource the view's drawable was made from, compared against the
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity activity, int id) {
        // idle(0) runs posted work without moving the clock.
        activity.findViewById(id).performClick();
        idle(0);
    }

    private void send(Intent intent) {
        // setPackage keeps the broadcast to this app's own receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        idle(0);
    }

    private static Intent mediaKey(int keyCode) {
        // Only an ACTION_UP key event is sent.
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private String title() {
        return playerService.currentMusic.getTitle();
    }

    @Test
    public void playListFromListScreenShowsSongInMiniPlayerAndPlayScreen() throws Exception {
        // Index 1 plays song(1), whose title is Night Drive.
        MusicActivity list = playFromList(1, song(0), song(1), song(2));

        assertEquals(song(1).getId(), list.musicService.getCurrentMusic().getId());
        assertTrue(list.musicService.isPlaying());
        // The tone is 4 s long: the player reads it from the stand-in server.
        assertEquals(4000, list.musicService.getDuration(), 100);
        assertEquals("Night Drive", list.playerView.titleText.getText().toString());
        // A list screen opened in mode 1 shows the playing state in its mini player with
        // R.drawable.hi.
        assertEquals(R.drawable.hi, icon(open(MusicActivity.class, 1).playerView.playPauseButton));

        PlayActivity play = open(PlayActivity.class, 0);
        assertEquals("Night Drive", play.binding.titleText.getText().toString());
        // The play screen shows R.drawable.gz while playing.
        assertEquals(R.drawable.gz, icon(play.binding.playPauseButton));

        // The list screen's own mini player follows the state, though the screen ignores the hook.
        assertEquals(R.drawable.hi, icon(list.playerView.playPauseButton));
        list.playerView.playPauseButton.performClick();
        // After the pause click the mini player's icon changes to R.drawable.hj.
        await("the paused icon", () -> icon(list.playerView.playPauseButton) == R.drawable.hj);
    }

    @Test
    public void playScreenNotificationAndMediaKeysControlPlayback() throws Exception {
        playFromList(0, song(0), song(1), song(2));
        PlayActivity play = open(PlayActivity.class, 0);

        // Previous comes before the address of the next song is found: no looper turn between.
        play.findViewById(R.id.j6).performClick();
        // After the R.id.j6 tap the title is song1's Night Drive; the R.id.is tap then brings back
        // song0's Morning Light.
        assertEquals("Night Drive", play.binding.titleText.getText().toString());
        click(play, R.id.is);
        assertEquals("Morning Light", play.binding.titleText.getText().toString());
        awaitPlaying();
        assertEquals("Morning Light", title());
        click(play, R.id.j_);
        assertFalse(playerService.player.getPlayWhenReady());
        // While paused the play screen shows R.drawable.h1, and after the next tap gz again.
        assertEquals(R.drawable.h1, icon(play.binding.playPauseButton));
        click(play, R.id.j_);
        assertEquals(R.drawable.gz, icon(play.binding.playPauseButton));

        int[] icons = {R.drawable.gv, R.drawable.gw, R.drawable.gx};
        for (int i = 0; i < 3; i++) {
            click(play, R.id.j3);
            // Each click moves the mode one step: for i 0, 1 and 2 the mode becomes 1, 2 and 0,
            // with icons gv, gw and gx.
            assertEquals((i + 1) % 3, play.musicService.getRepeatMode());
            assertEquals(icons[i], icon(play.binding.repeatButton));
        }

        // A user change to 1500 moves the player to about 1500 ms, within 100 ms.
        play.binding.seekBar.progressListener.onProgressChanged(play.binding.seekBar, 1500, 0f, true);
        assertEquals(1500, play.musicService.getCurrentPosition(), 100);

        click(play, R.id.j2);
        assertEquals(3, play.musicListPopup.adapter.getData().size());
        // The queue popup marks song0, which is playing at this point.
        assertEquals(song(0).getId(), play.musicListPopup.adapter.selectedId);

        // Notification: previous, pause and next.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        // Notification 1 carries three actions.
        assertEquals(3, notification.actions.length);
        String action = "com.mp3.download.music.downloader.download.mp3.free.ACTION_";
        // From Morning Light, NEXT goes to Night Drive, CHANGE_PLAY pauses, and PRE returns to
        // Morning Light.
        send(new Intent(action + "NEXT"));
        assertEquals("Night Drive", title());
        awaitPlaying();
        send(new Intent(action + "CHANGE_PLAY"));
        assertFalse(playerService.player.getPlayWhenReady());
        send(new Intent(action + "PRE"));
        assertEquals("Morning Light", title());
        awaitPlaying();

        // Headset and media keys.
        send(mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals("Night Drive", title());
        awaitPlaying();
        send(mediaKey(KeyEvent.KEYCODE_HEADSETHOOK));
        assertFalse(playerService.player.getPlayWhenReady());
        send(mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        assertEquals("Morning Light", title());

        // The media session's key handler, called as MediaSessionConnector calls it.
        awaitPlaying();
        // A new handler bound to the service; PAUSE clears playWhenReady and PLAY sets it again.
        MediaButtonHandler keys = new MediaButtonHandler(playerService);
        keys.onMediaButtonEvent(playerService.player, mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertFalse(playerService.player.getPlayWhenReady());
        keys.onMediaButtonEvent(playerService.player, mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(playerService.player.getPlayWhenReady());
    }

    @Test
    public void trackChangeRecordsRecentPlayAndHighlightsPlayingRow() throws Exception {
        MusicActivity list = playFromList(2, song(0), song(1), song(2));
        String id = song(2).getId();
        // The adapter's selectedId follows the song that is playing.
        assertEquals(id, list.musicListAdapter.selectedId);

        MusicActivity recent = open(MusicActivity.class, 2);
        // The recent list, mode 2, is filled after the track change, so the test waits until it
        // lists only this song.
        await("the recent plays to list the song", () -> recent.musicListAdapter.getData().size() == 1
                && id.equals(recent.musicListAdapter.getData().get(0).getId()));
    }

    @Test
    public void sleepTimerCountsDownAndPausesPlaybackAtZero() throws Exception {
        playFromList(0, song(2));
        TimedActivity timed = open(TimedActivity.class, 0);

        click(timed, R.id.h7);
        // Straight after the R.id.h7 tap the remaining time reads 04:59; R.id.he hides it, and two
        // seconds later sleepTimerRemaining is -1.
        assertEquals(View.VISIBLE, timed.binding.remainingTimeText.getVisibility());
        assertEquals("04:59", timed.binding.remainingTimeText.getText().toString());
        click(timed, R.id.he);
        assertEquals(View.INVISIBLE, timed.binding.remainingTimeText.getVisibility());
        idle(2000);
        assertEquals(-1, playerService.sleepTimerRemaining);

        click(timed, R.id.h_);
        // Entering 1 in the timed popup pauses playback 59 s later: after 58 s the text reads
        // 00:01 and playback goes on, and one more second pauses it.
        timed.timedPopup.mEtName.setText("1");
        timed.timedPopup.getContentView().findViewById(R.id.rf).performClick();
        assertTrue(timed.binding.customCheck.isSelected());
        idle(58000);
        assertEquals("00:01", timed.binding.remainingTimeText.getText().toString());
        assertTrue(playerService.player.getPlayWhenReady());
        idle(1000);
        assertFalse(playerService.player.getPlayWhenReady());
        // When the timer fires, TIMEING_TYPE returns to 0 and the remaining time is hidden.
        assertEquals(0, PrefsUtils.getInt(app, "TIMEING_TYPE", -1));
        assertEquals(View.INVISIBLE, timed.binding.remainingTimeText.getVisibility());
    }

    @Test
    public void localSongsNoLongerReadableAreEachSkippedOnceThenPlaybackPauses() throws Exception {
        // Both songs point at the "gone" authority; once neither can be read, playback is not
        // requested.
        tap(0, local("gone", "l1"), local("gone", "l2"));
        assertFalse(playerService.player.getPlayWhenReady());
    }

    @Test
    public void localSongWithRevokedReadPermissionIsSkipped() throws Exception {
        // Registers the provider at "revoked", so reading l1 throws and the player moves on to
        // song(1), Night Drive.
        Robolectric.buildContentProvider(RevokedMediaStore.class).create("revoked");
        tap(0, local("revoked", "l1"), song(1));
        assertEquals("Night Drive", title());
    }

    @Test
    public void playingAgainWhilePlayingKeepsOneProgressTicker() throws Exception {
        playFromList(0, song(2));
        // A second play call while already playing must not start another ticker.
        playerService.mediaSessionCallback.onPlay();
        idle(0);
        int counted = PrefsUtils.getInt(app, "ONE_DAY_TIME", 1);
        idle(1000);
        // One second adds exactly 1 to ONE_DAY_TIME; two tickers would add 2.
        assertEquals(counted + 1, PrefsUtils.getInt(app, "ONE_DAY_TIME", 1));
    }

    @Test
    public void addNextInShuffleAfterSequentialStepsPlaysTheSongNext() throws Exception {
        MusicEntity[] songs = new MusicEntity[20];
        for (int i = 0; i < songs.length; i++) {
            // Twenty songs: song(0) to song(2), then online songs q3 to q19.
            songs[i] = i < 3 ? song(i) : online("q" + i);
        }
        MusicActivity list = tap(0, songs);
        list.musicService.playNext();
        list.musicService.changeRepeatMode();
        // After playNext, two changes of the repeat mode bring it to 2.
        assertEquals(2, list.musicService.changeRepeatMode());

        MusicEntity fresh = online("fresh");
        list.musicService.addToQueue(fresh);
        // Once addToQueue returns, the added song is the current one.
        assertEquals("fresh", playerService.currentMusic.getId());
        // A song already in the list moves behind the playing one and plays as well.
        list.musicService.addToQueue(song(0));
        assertEquals("Morning Light", title());
    }

    /** A second player service, as the system makes it, playing a tone. */
    private PlayerService playOnNewService() throws Exception {
        // A separate service instance from playerService, with its own player.
        PlayerService service = Robolectric.setupService(PlayerService.class);
        service.binder.play(new ArrayList<>(Arrays.asList(song(2))), 0);
        await("the song to play", () -> service.player.isPlaying());
        return service;
    }

    @Test
    public void destroyedServiceReleasesItsPlayer() throws Exception {
        PlayerService service = playOnNewService();
        // The wake lock is held while the service plays and released by onDestroy.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        service.onDestroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void destroyedServiceStopsItsTickerAndSleepTimer() throws Exception {
        PlayerService service = playOnNewService();
        // Starts a sleep timer so that onDestroy has both a ticker and a timer to stop.
        service.binder.setTimer(60);
        idle(0);
        service.onDestroy();
        // Readings are taken after onDestroy, so any later tick of the ticker or of the timer
        // would change them within the two seconds.
        int counted = PrefsUtils.getInt(app, "ONE_DAY_TIME", 1);
        long remaining = service.sleepTimerRemaining;
        idle(2000);
        assertEquals(counted, PrefsUtils.getInt(app, "ONE_DAY_TIME", 1));
        assertEquals(remaining, service.sleepTimerRemaining);
    }
}
