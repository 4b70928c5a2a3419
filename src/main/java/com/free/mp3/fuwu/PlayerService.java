/*
 * Runs music playback in a bound Android service. It keeps the play list, current index and repeat
 * mode, picks a playable source for each song, and drives one ExoPlayer instance through a shared
 * caching data source. Clients call in through the AIDL binder, while notification buttons, media
 * buttons and the media session all reach the same play, pause, next and previous methods. When a
 * streamed song has no full cache entry, playCurrentItem asks MusicUrlResolver for a URL and sets
 * isLoading; the resolver answers through onUrlResolved or onUrlFailed, which either start
 * playback or try another resolver. Registered listeners hear about track, play state, progress,
 * repeat mode and sleep timer changes. onCreate must run first, because it builds the player,
 * handler, audio manager and resolver that every other method uses.
 */
package com.free.mp3.fuwu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.OpenableColumns;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.free.mp3.IMusicListener;
import com.free.mp3.IMyAidlInterface;
import com.free.mp3.activity.LoadingActivity;
import com.free.mp3.activity.MainActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.base.RxService;
import app.constant.MusicConstants;
import app.music.data.MusicRepository;
import app.di.component.AppComponent;
import com.free.mp3.entity.greendao.MusicEntity;
import app.event.MusicUpdateEvent;
import app.player.PlayerEvents;
import app.playback.AudioFocusListener;
import app.playback.EmptyCallback;
import app.playback.MediaButtonHandler;
import app.playback.MetadataProvider;
import app.playback.PlayerEventListener;
import app.playback.PlayerInfoObserver;
import app.music.playlist.MusicUrlResolver;
import app.common.ActivityStack;
import app.common.AppUtils;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import com.free.mp3.util.cache.MediaCache;
import app.view.MusicUrlView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.mp3.download.music.downloader.download.mp3.free.R;
import app.ads2.AdHub;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.ads.AdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements MusicUrlView so that the resolver attached in onCreate can report its results back to
 * this service.
 */
public class PlayerService extends RxService implements MusicUrlView {

    /**
     * Posts every notification this service shows under id 1 and creates the two notification
     * channels on first use.
     */
    public NotificationManager notificationManager;

    /**
     * Clients registered through the binder; every broadcast to them must sit between
     * beginBroadcast and finishBroadcast.
     */
    public final RemoteCallbackList<IMusicListener> listeners = new RemoteCallbackList<>();

    /**
     * Built in onCreate and released in onDestroy; throughout this class getPlayWhenReady is read
     * as "is playing".
     */
    public SimpleExoPlayer player;

    public AudioManager audioManager;
    /**
     * onUrlResolved subtracts this from the current time and divides by 100, so durations are
     * reported in tenths of a second, for example 2350 ms gives "23"; onUrlFailed resets it so
     * each fallback resolver is timed from its own start.
     */
    public long requestStartTime;//获取url前的时间

    public MusicRepository appRepository;
    /**
     * Attached to this service in onCreate; cancelRequests is called whenever a new song is picked
     * or the list empties, so a stale lookup cannot start the wrong song.
     */
    public MusicUrlResolver urlFetcher;

    /**
     * 当前播放的歌曲列表
     */
    public List<MusicEntity> playlist = new ArrayList<>();
    /**
     * Position of currentMusic in playlist; removeMusic can leave it at -1 for a moment, and
     * playNext clamps it back into range.
     */
    public int currentIndex;
    /**
     * Set to null by stopIfEmpty, after which updateNotification returns without building a song
     * notification.
     */
    public MusicEntity currentMusic;

    /**
     * 0顺序  1列表循环  2随机
     */
    public int repeatMode = 0;

    public static int playState;

    /**
     * True only while a remote URL is being resolved for the current song; play, pause and seekTo
     * are ignored and position and duration read as zero while it is set.
     */
    public boolean isLoading;

    public static final int UNSET = 0;
    /**
     * Points at this service class and is registered with the audio manager each time playback
     * starts, then unregistered in onDestroy.
     */
    public ComponentName mediaButtonComponent;


    /**
     * Broadcast sent when the notification body is tapped; controlReceiver handles it by opening
     * LoadingActivity. It is rebuilt in onStartCommand and again in updateNotification.
     */
    public Intent contentIntent;

    public PlayerEvents playerEvents;

    /**
     * Runs the play-time ticker and the sleep timer on the main looper, so both run on the main
     * thread.
     */
    public Handler mainHandler;

    /**
     * Decoded once in onCreate and reused by every song notification.
     */
    public Bitmap largeIcon;
    public MediaSessionCompat mediaSession;
    public MediaSessionConnector mediaSessionConnector;
    /**
     * Built together the first time updateNotification runs, which is when builder is still null.
     */
    public NotificationCompat.Action playAction, pauseAction, prevAction, nextAction;

    /**
     * Remaining sleep time in seconds, where -1 means no timer has been set; listeners receive it
     * multiplied by 1000 as milliseconds.
     */
    public long sleepTimerRemaining = -1L;

    /**
     * Opens the launcher activity from the service. FLAG_ACTIVITY_NEW_TASK is needed because a
     * Service context has no task to start into, and SINGLE_TOP reuses an instance already on top.
     */
    public static void launchLoadingActivity(PlayerService playerService) {
        Intent intent = new Intent(playerService, LoadingActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        playerService.startActivity(intent);
    }


    /**
     * Songs added by addToQueue that must still be reached by a forward step; each playNext call
     * consumes one of them.
     */
    public int pendingQueueCount = 0;
    // Unreadable local entries the skip now under way has passed in a row
    public int skippedInARow = 0;
    /**
     * Holds at most one entry, mapping the song whose URL was resolved to the engine type that
     * resolved it. It is cleared for every new song.
     */
    public Map<MusicEntity, Integer> sourceTypes = new HashMap<>();
    /**
     * Stays null until the first song notification; its being null tells updateNotification that
     * the actions still need building.
     */
    public NotificationCompat.Builder builder;

    /**
     * Applies a list chosen by a client in one of three ways. A negative index swaps in the list
     * but keeps the current song, which requires currentMusic to be non-null, and only looks up
     * its new position. A list equal to the current one, compared by id in order, only changes the
     * song if the index differs and then resumes playback. Any other list replaces the current one
     * and plays the entry at index, which must be below the list size.
     */
    public static void updatePlaylist(PlayerService playerService, List<MusicEntity> playlist, int index) {
        if (index < 0) {
            playerService.playlist.clear();
            playerService.playlist.addAll(playlist);
            //播放的时候 记得更新下标
            for (int i = 0; i < playlist.size(); i++) {
                MusicEntity musicEntity = playlist.get(i);
                if (TextUtils.equals(playerService.currentMusic.getId(), musicEntity.getId())) {
                    playerService.currentIndex = i;
                    return;
                }
            }
            playerService.currentIndex = 0;
            return;
        }
        // Lists count as equal only with the same length and the same id at every position; for
        // example, [a,b,c] against [a,c,b] differs at position 1 and is treated as a new list.
        int size = playerService.playlist.size();
        boolean sameList = false;
        if (size == playlist.size()) {
            int position = 0;
            while (true) {
                if (position >= size) {
                    sameList = true;
                    break;
                } else if (!TextUtils.equals(playerService.playlist.get(position).getId(), playlist.get(position).getId())) {
                    break;
                } else {
                    position++;
                }
            }
        }
        if (sameList) {
            if (playerService.currentIndex != index) {
                //playCurrentSong
                playerService.currentIndex = index;
                playerService.currentMusic = playlist.get(playerService.currentIndex);
                playerService.playCurrentItem();
            }
            // Resumes paused playback in both cases; if playCurrentItem has just started a URL
            // lookup, play() returns at once because isLoading is set.
            if (!playerService.player.getPlayWhenReady()) {
                playerService.play();
            }
            return;
        }

        // The index and song are taken from the argument list; for example, index 2 on [x,y,z]
        // makes z current and plays it.
        playerService.currentIndex = index;
        playerService.playlist.clear();
        playerService.playlist.addAll(playlist);
        playerService.currentMusic = playlist.get(playerService.currentIndex);
        playerService.playCurrentItem();
    }

    /**
     * Called from the binder's play when the first entry is a video. It only pauses audio and
     * leaves the list, index and current song unchanged.
     */
    public final void pauseForVideo(List<MusicEntity> selectedList) {
        this.pause();
    }

    /**
     * Picks the first usable source in this order: a readable local content URI, a downloaded
     * file, a fully cached stream, and otherwise a remote URL lookup. Every path except the lookup
     * prepares the player and starts it at once.
     */
    public final void playCurrentItem() {
        // Clears the engine recorded for the previous song, so the map only ever describes the
        // song being resolved now.
        sourceTypes.clear();
        // The song picked replaces a lookup still running for the one before, whose late answer
        // would otherwise start that song instead.
        urlFetcher.cancelRequests();
        // Cleared so that play() below is not blocked by a lookup that belonged to the song
        // before.
        isLoading = false;
        if (currentMusic.getIsLocalMusic()) {
            if (!TextUtils.isEmpty(currentMusic.getUrl())) {
                ContentResolver resolver = BaseApp.getInstance().getContentResolver();
                Cursor cursor = null;
                String fileName = null;
                // Reading the display name checks that the content URI can still be opened. A
                // failed query, a null cursor or an empty cursor all leave fileName null and send
                // the entry to the skip path.
                try {
                    cursor = resolver.query(Uri.parse(currentMusic.getUrl()), null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (fileName != null) {

                    // The song id is the cache key for every source type, so the caching data
                    // source stores and finds each song under one key.
                    MediaItem mediaItem = new MediaItem.Builder().setUri(currentMusic.getUrl())
                            .setCustomCacheKey(currentMusic.getId())
                            .setTag(currentMusic)
                            .build();
                    player.setMediaItem(mediaItem);
                    player.prepare();
                    play();
                    // Registered again on each start so that media buttons keep reaching this
                    // service's component.
                    audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
                    return;
                }
            }

            // The local file can no longer be read: handle the entry off the main flow and skip to the next one,
            // or pause once as many entries as the list holds were skipped in a row
            Objects.requireNonNull(currentMusic, "item is null");
            io.reactivex.rxjava3.core.Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableJust(currentMusic).map(EmptyCallback.INSTANCE);
            observable.compose(SchedulerTransformer.INSTANCE)
                    .subscribe(new PlayerInfoObserver(this, null));
            // skippedInARow counts only the nested calls in the current chain and is restored as
            // each call returns. With three unreadable entries it goes 0, 1, 2, 3; the fourth
            // check finds 3 equal to the size and pauses, after which the count unwinds back to 0.
            if (skippedInARow < playlist.size()) {
                skippedInARow++;
                this.playNext();
                skippedInARow--;
            } else {
                pause();
            }
        } else {
            // A downloaded copy is stored at MUSIC_DIR plus the song id and is used only if that
            // file exists.
            if (currentMusic.getIsDownload() && new File(MusicConstants.MUSIC_DIR + currentMusic.getId()).exists()) {
                MediaItem mediaItem = new MediaItem.Builder().setUri(MusicConstants.MUSIC_DIR + currentMusic.getId())
                        .setCustomCacheKey(currentMusic.getId())
                        .setTag(currentMusic)
                        .build();
                player.setMediaItem(mediaItem);
                player.prepare();
                play();
                audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
                return;
            }
            Cache simpleCache = MediaCache.getCache(this);
            // ContentMetadata.getContentLength gives C.LENGTH_UNSET, which is negative, when no
            // length was stored, so the check below skips entries of unknown length.
            long cacheSize = ContentMetadata.getContentLength(simpleCache.getContentMetadata(currentMusic.getId()));
            DebugLog.logDebug(currentMusic.getId() + "====cache====" + cacheSize);
            // isCached is true only when every byte from 0 to cacheSize is present. The URI is
            // just the id, so this path relies on the cache holding the whole song under that key.
            if (cacheSize >= 0 && simpleCache.isCached(currentMusic.getId(), 0, cacheSize)) {
                MediaItem mediaItem = new MediaItem.Builder().setUri(currentMusic.getId())
                        .setCustomCacheKey(currentMusic.getId())
                        .setTag(currentMusic)
                        .build();
                player.setMediaItem(mediaItem);
                player.prepare();
                play();
                audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
                return;
            } else {
                // A partial entry is dropped so the stream that follows writes a complete entry
                // from the start.
                simpleCache.removeResource(currentMusic.getId());
            }

            // Pause before setting isLoading, because pause() returns early once loading is set.
            // While loading, play() and pause() are ignored and position and duration read as
            // zero, until onUrlResolved, the final failure in onUrlFailed or the next
            // song picked clears the flag.
            pause();
            isLoading = true;
            // Listeners learn about the new song right away, before its URL is known, and the
            // placeholder progress call sends them zeros for position, buffer and duration.
            this.notifyTrackChanged(currentMusic);
            this.broadcastProgress(true);

            // Without a network the flag is cleared and the player stays paused on this song; no
            // skip to the next song happens.
            if (!AppUtils.isNetworkAvailable()) {
                AdUtils.showToast(getString(R.string.network_err));
                isLoading = false;
                return;
            }
            requestStartTime = System.currentTimeMillis();
            // The remote flag decides which resolver runs first. The fallback chain after a
            // failure is in onUrlFailed.
            if (AdUtils.getRemoteBoolean("url_type_h5")) {
                urlFetcher.resolveByH5(true, currentMusic);
            } else {
                urlFetcher.resolveByYtcc(true, currentMusic);
            }
        }

    }

    /**
     * Falls back across resolvers by engine type. With the remote flag on, a failure from type 1
     * goes to resolveByYtcc, and failures from types 0 and 3 go to resolveByMp3Now. With the flag
     * off, a failure from type 1 goes to resolveByMp3Now, and failures from types 0 and 3 go to
     * resolveByH5. A failure from type 4 ends the chain: it shows a toast, clears isLoading and
     * moves to the next song.
     */
    @Override
    public void onUrlFailed(MusicEntity musicEntity, int engineType) {
        // Restarting the clock here means the next resolver's duration is measured from its own
        // request.
        requestStartTime = System.currentTimeMillis();
        if (engineType == 4) {//mp3now
            AdUtils.trackEvent("获取URL时长", "MP3NOW方式", "失败");
            AdUtils.showToast(getString(R.string.play_error));
            isLoading = false;
            AdHub.trackEvent("获取URL失败", musicEntity.getId());
            // isLoading is cleared first, so the next song's play() and pause() calls are not
            // ignored.
            playNext();

        } else {
            if (engineType == 1) {
                if (AdUtils.getRemoteBoolean("url_type_h5")) {
                    urlFetcher.resolveByYtcc(true, musicEntity);
                    AdUtils.trackEvent("获取URL时长", "H5方式", "第一级失败");
                } else {
                    urlFetcher.resolveByMp3Now(true, musicEntity);
                    AdUtils.trackEvent("获取URL时长", "H5方式", "第二级失败");
                }
            } else if (engineType == 3) {
                if (AdUtils.getRemoteBoolean("url_type_h5")) {
                    urlFetcher.resolveByMp3Now(true, musicEntity);
                    AdUtils.trackEvent("获取URL时长", "FASTCONV方式", "第二级失败");
                } else {
                    urlFetcher.resolveByH5(true, musicEntity);
                    AdUtils.trackEvent("获取URL时长", "FASTCONV方式", "第一级失败");
                }
            } else if (engineType == 0) {
                if (AdUtils.getRemoteBoolean("url_type_h5")) {
                    urlFetcher.resolveByMp3Now(true, musicEntity);
                    AdUtils.trackEvent("获取URL时长", "YTCC方式", "第二级失败");
                } else {
                    urlFetcher.resolveByH5(true, musicEntity);
                    AdUtils.trackEvent("获取URL时长", "YTCC方式", "第一级失败");
                }
            }

        }
    }

    /**
     * Stores the URL on the song, reports how long the lookup took for each engine type, records
     * the engine, and plays the URL. The id is used as the cache key, so the streamed bytes land
     * where playCurrentItem looks for a full cache entry the next time.
     */
    @Override
    public void onUrlResolved(MusicEntity musicEntity, String requestUrl, int engineType) {
        musicEntity.setUrl(requestUrl);
        DebugLog.logDebug("url=" + requestUrl);
        if (engineType == 2) {
            // For example, with requestStartTime at 10000 and the current time at 14270, the value
            // sent is "42".
            AdUtils.trackEvent("获取URL时长", "YT5S方式", String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        } else if (engineType == 4) {//mp3now
            AdUtils.trackEvent("获取URL时长", "MP3NOW", String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
        } else {
            if (engineType == 0) {
                AdUtils.trackEvent("获取URL时长", "YTCC方式", String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
            } else if (engineType == 1) {
                AdUtils.trackEvent("获取URL时长", "H5方式", String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
            } else if (engineType == 3) {//fc
                AdUtils.trackEvent("获取URL时长", "FASTCONV方式", String.valueOf((System.currentTimeMillis() - requestStartTime) / 100));
            }
        }
        sourceTypes.clear();
        sourceTypes.put(musicEntity, engineType);
        MediaItem mediaItem = new MediaItem.Builder().setUri(musicEntity.getUrl())
                .setCustomCacheKey(musicEntity.getId())
                .setTag(musicEntity)
                .build();
        player.setMediaItem(mediaItem);
        player.prepare();
        // Must be cleared before play(), because play() returns at once while loading is set.
        isLoading = false;
        play();
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
    }

    /**
     * 切换到下一首
     */
    public final void playNext() {
        // An empty list stops playback, clears the current song and tells listeners, so nothing
        // below runs.
        if (this.stopIfEmpty()) {
            return;
        }
        // A positive pendingQueueCount forces a sequential step even in shuffle mode, so songs
        // added with addToQueue play right after the current one.
        if (this.repeatMode == 0 || this.repeatMode == 1 || pendingQueueCount > 0) {
            this.currentIndex++;
            if (pendingQueueCount > 0) {
                pendingQueueCount--;
            }
        } else if (this.repeatMode == 2) {
            this.currentIndex = ((int) (Math.random() * this.playlist.size()));
        }
        // Wraps past the last entry back to 0. The negative check below covers an index left at -1
        // by removeMusic.
        if (this.currentIndex > this.playlist.size() - 1) {
            this.currentIndex = 0;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        //playNext
        this.currentMusic = this.playlist.get(this.currentIndex);
        this.playCurrentItem();
    }

    /**
     * 切换到上一首
     */
    public final void playPrevious() {
        if (this.stopIfEmpty()) {
            return;
        }
        this.currentIndex--;
        if (this.currentIndex < 0) {
            this.currentIndex = this.playlist.size() - 1;
        }
        //playPrevious
        this.currentMusic = this.playlist.get(this.currentIndex);
        this.playCurrentItem();
    }

    /**
     * Ignored while a URL is loading. It stops the per-second ticker, so progress reports and
     * play-time counting stop too. It does not abandon audio focus; callers that want focus
     * released abandon it before calling this.
     */
    public final void pause() {
        DebugLog.logDebug("暂停播放====");
        if (isLoading) {
            return;
        }
        try {
            // The ticker is removed before the null check, so it stops even when there is no
            // player.
            mainHandler.removeCallbacks(playTimeTicker);
            if (player != null) {
                player.pause();
                updateNotification();
                notifyPlayStateChanged(false);
            }
        } catch (Exception e) {
        }
    }

    // Reports progress and counts the daily play time once a second while playing
    public final Runnable playTimeTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                broadcastProgress(false);
            }
            // The stored count defaults to 1 and grows by one each second of playback, so the very
            // first tick ever stores 2.
            int time = PrefsUtils.getInt(PlayerService.this, "ONE_DAY_TIME", 1);
            PrefsUtils.putValue(PlayerService.this, "ONE_DAY_TIME", time + 1);
            // The ticker reschedules itself; only removeCallbacks in pause, play or onDestroy
            // stops it.
            mainHandler.postDelayed(this, 1000L);
        }
    };


    // Counts the sleep timer down once a second and pauses playback when it runs out
    public final Runnable sleepTimerTask = new Runnable() {
        @Override
        public void run() {
            // setTimer posts this task at once, so setTimer(3) reads 2 straight away, then 1 after
            // a second, then 0 after two seconds, which is when it pauses.
            sleepTimerRemaining = sleepTimerRemaining - 1;
            if (player != null) {
                // Rescheduled before the checks below; the removeCallbacks at zero cancels this
                // pending run, and a missing player ends the countdown.
                mainHandler.postDelayed(sleepTimerTask, 1000L);
            } else {
                return;
            }
            int count = listeners.beginBroadcast();
            if (count == 0) {
                listeners.finishBroadcast();
            } else {
                try {
                    for (int i = 0; i < count; i = i + 1) {
                        listeners.getBroadcastItem(i).onSleepTimerChanged(sleepTimerRemaining * 1000L);
                    }
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                } finally {
                    listeners.finishBroadcast();
                }
            }
            if (sleepTimerRemaining <= 0) {
                // Resets the stored timer choice to 0 once the countdown ends.
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 0);
                // Focus is released before pausing so that other apps can take the audio.
                audioManager.abandonAudioFocus(audioFocusListener);
                pause();
                mainHandler.removeCallbacks(sleepTimerTask);
            }
        }
    };

    /**
     * Routes session transport commands, such as lock-screen controls, to the same play, pause and
     * skip methods the app uses.
     */
    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPause() {
            super.onPause();
            PlayerService.this.pause();
        }

        @Override
        public void onPlay() {
            super.onPlay();
            DebugLog.logDebug("=============suopingplay");
            PlayerService.this.play();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            PlayerService.this.playNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            PlayerService.this.playPrevious();
        }
    };


    /**
     * Handles notification button broadcasts, which are limited to this package by setPackage,
     * along with media buttons and the audio-becoming-noisy broadcast. Other registered actions,
     * such as screen and time-tick, reach the default branch and do nothing.
     */
    public final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.mp3.download.music.downloader.download.mp3.free.ACTION_CHANGE_PLAY":
                    // When the list is empty there is nothing to toggle, so the user is sent to
                    // LoadingActivity to pick music.
                    if (stopIfEmpty()) {
                        launchLoadingActivity(PlayerService.this);
                        return;
                    }
                    if (PlayerService.this.player.getPlayWhenReady()) {
                        // A user-initiated pause also gives up audio focus; play() asks for it
                        // again on resume.
                        audioManager.abandonAudioFocus(audioFocusListener);
                        PlayerService.this.pause();
                    } else {
                        PlayerService.this.play();
                    }
                    return;
                case "com.mp3.download.music.downloader.download.mp3.free.ACTION_PRE":
                    if (stopIfEmpty()) {
                        launchLoadingActivity(PlayerService.this);
                        return;
                    } else {
                        PlayerService.this.playPrevious();
                        return;
                    }
                case "com.mp3.download.music.downloader.download.mp3.free.ACTION_SHARE":
                    // This action only writes a log line.
                    Log.e("jsdklunch", "-================a==");
                    return;
                case "com.mp3.download.music.downloader.download.mp3.free.ACTION_CONTENT":
                    launchLoadingActivity(PlayerService.this);
                    return;
                case Intent.ACTION_MEDIA_BUTTON:
                    DebugLog.logDebug("===ACTION_MEDIA_BUTTON====");
                    // Only the headset hook, next and previous keys are handled, on key-up alone, so
                    // one press acts once; the hook toggles play and pause.
                    KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                        return;
                    }
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            if (PlayerService.this.player.getPlayWhenReady()) {
                                audioManager.abandonAudioFocus(audioFocusListener);
                                PlayerService.this.pause();
                            } else {
                                PlayerService.this.play();
                            }
                            return;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            PlayerService.this.playNext();
                            return;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            PlayerService.this.playPrevious();
                            return;
                        default:
                            return;
                    }
                // Same rule as the previous-button branch: an empty list opens LoadingActivity
                // instead of skipping.
                case "com.mp3.download.music.downloader.download.mp3.free.ACTION_NEXT":
                    if (stopIfEmpty()) {
                        launchLoadingActivity(PlayerService.this);
                        return;
                    } else {
                        PlayerService.this.playNext();
                        return;
                    }
                // Android sends this when audio output is about to switch to the speaker, for
                // example when headphones are unplugged, so playback pauses instead of suddenly
                // playing aloud.
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    audioManager.abandonAudioFocus(audioFocusListener);
                    PlayerService.this.pause();
                    return;
                default:
                    break;
            }
        }
    };


    /**
     * Returns false and changes nothing while the list has entries. With an empty list it clears
     * the current song, cancels lookups, pauses, and reposts the generic notification without
     * entering the foreground again. It then tells EventBus and the listeners that no song is
     * current and returns true. The EventBus event is posted only when at least one listener is
     * registered.
     */
    public final boolean stopIfEmpty() {
        if (this.playlist.size() != 0) {
            return false;
        }

        currentMusic = null;
        urlFetcher.cancelRequests();
        this.pause();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            this.updateForegroundNotification(false);
        } else {
            this.updateForegroundNotification(false);
        }
        int count = listeners.beginBroadcast();
        if (count == 0) {
            listeners.finishBroadcast();
            return true;
        }

        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MusicUpdateEvent(null, false));
            for (int i = 0; i < count; i++) {
                listeners.getBroadcastItem(i).onMusicChanged(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
        return true;
    }

    /**
     * Posts a MusicUpdateEvent with the song id and the play-when-ready flag, then hands the song
     * to each listener. musicEntity must be non-null. Unlike stopIfEmpty, the event is posted even
     * when no listener is registered.
     */
    public final void notifyTrackChanged(MusicEntity musicEntity) {
        int count = listeners.beginBroadcast();
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MusicUpdateEvent(musicEntity.getId(), this.player.getPlayWhenReady()));
            for (int i = 0; i < count; i++) {
                listeners.getBroadcastItem(i).onMusicChanged(musicEntity);
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
    }


    /**
     * The same instance is passed to every focus request and abandon call, which lets the audio
     * manager match them.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    /**
     * Gives clients the AIDL interface; every method works directly on this service's fields.
     */
    public final IMyAidlInterface.Stub binder = new IMyAidlInterface.Stub() {
        @Override
        public void removeMusic(MusicEntity musicEntity) throws RemoteException {
            if (playlist == null || musicEntity == null) {
                return;
            }
            int index = 0;
            for (MusicEntity entity : playlist) {
                if (TextUtils.equals(entity.getId(), musicEntity.getId())) {
                    playlist.remove(entity);
                    //检测数组是否为空
                    if (playlist.size() == 0) {
                        currentIndex = 0;
                        stopIfEmpty();
                        ActivityStack.getInstance().closeOtherActivities(MainActivity.class);
                        return;
                    }

                    if (currentIndex >= index) {
                        currentIndex--;
                    }

                    //如果播放中的歌曲和删除的歌曲是同一首 那么播放下一首
                    if (TextUtils.equals(currentMusic.getId(), musicEntity.getId())) {
                        playNext();
                    }
                    return;
                }
                index++;
            }
        }

        // Moves or adds the song to just after the current one, then jumps to it. Here playNext()
        // is this binder's playNext(), which calls the service's playNext.
        @Override
        public void addToQueue(MusicEntity musicEntity) throws RemoteException {
            if (playlist == null || playlist.size() == 0) {
                List<MusicEntity> array = new ArrayList<>();
                array.add(musicEntity);
                PlayerService.updatePlaylist(PlayerService.this, array, 0);
                return;
            }

            for (MusicEntity entity : playlist) {
                if (TextUtils.equals(entity.getId(), musicEntity.getId())) {//如果列表中已经存在 就现在移除掉 然后插入到当前播放的下一首
                    int index = playlist.indexOf(entity);
                    // For example, with [a,b,c,d] and c current at 2, adding a moves the index to
                    // 1 and gives [b,c,a,d]; the step that follows lands on index 2, which is a.
                    // Adding c while a is current at 0 gives [a,c,b,d] and moves to c.
                    if (currentIndex > index) {
                        currentIndex--;
                        playlist.remove(index);
                        playlist.add(currentIndex + 1, musicEntity);
                    } else if (currentIndex == index) {
                        PlayerService.this.play();
                        return;
                    } else {
                        playlist.remove(index);
                        playlist.add(currentIndex + 1, musicEntity);
                    }
                    pendingQueueCount++;
                    playNext();
                    return;
                }
            }
            // A new song, like a moved one, is counted in pendingQueueCount so that shuffle mode still
            // plays it next.
            playlist.add(currentIndex + 1, musicEntity);
            pendingQueueCount++;
            playNext();
        }


        @Override
        public void playPrevious() throws RemoteException {
            PlayerService.this.playPrevious();
        }

        @Override
        public int getRepeatMode() throws RemoteException {
            return PlayerService.this.repeatMode;
        }

        @Override
        public void registerListener(IMusicListener musicPlayerListener) throws RemoteException {
            listeners.register(musicPlayerListener);
        }


        @Override
        public int changeRepeatMode() throws RemoteException {
            repeatMode++;
            if (repeatMode > 2) {
                repeatMode = 0;
            }
            if (repeatMode == 1) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }

            int count = listeners.beginBroadcast();
            if (count == 0) {
                return repeatMode;
            }
            try {
                for (int i = 0; i < count; i = i + 1) {
                    listeners.getBroadcastItem(i).onRepeatModeChanged(repeatMode);
                }
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            } finally {
                listeners.finishBroadcast();
            }
            return repeatMode;
        }

        @Override
        public long getBufferedPosition() throws RemoteException {
            return PlayerService.this.player.getBufferedPosition();
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            if (isLoading) {
                return 0L;
            }
            return PlayerService.this.player.getCurrentPosition();
        }

        @Override
        public long getDuration() throws RemoteException {
            if (isLoading) {
                return 0L;
            }
            long duration = PlayerService.this.player.getDuration();
            if (duration <= 0) {
                duration = currentMusic != null ? currentMusic.getDuration() * 1000L : 0;
            }
            return duration > 0L ? duration : 0L;
        }


        @Override
        public MusicEntity getCurrentMusic() throws RemoteException {
            return PlayerService.this.currentMusic;
        }

        @Override
        public List<MusicEntity> getPlayList() throws RemoteException {
            return PlayerService.this.playlist;
        }

        @Override
        public void unregisterListener(IMusicListener musicPlayerListener) throws RemoteException {
            PlayerService.this.listeners.unregister(musicPlayerListener);
        }


        @Override
        public void playNext() throws RemoteException {
            PlayerService.this.playNext();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return PlayerService.this.player.getPlayWhenReady();
        }

        @Override
        public boolean playOrPause() throws RemoteException {
            if (PlayerService.this.player.getPlayWhenReady()) {
                audioManager.abandonAudioFocus(audioFocusListener);
                PlayerService.this.pause();
            } else {
                PlayerService.this.play();
            }
            return PlayerService.this.player.getPlayWhenReady();
        }

        @Override
        public void seekTo(long position) throws RemoteException {
            if (isLoading) {
                return;
            }
            if (PlayerService.this.player.getDuration() >= position) {
                PlayerService.this.player.seekTo(position);
                PlayerService.this.broadcastProgress(false);
            }
        }

        @Override
        public MusicEntity play(List<MusicEntity> playlist, int index) throws RemoteException {
            if (playlist == null || playlist.size() == 0) {
                return null;
            }
            if (playlist.get(0).getIs_mv() == 1) {
                PlayerService.this.pauseForVideo(playlist);
            } else {
                PlayerService.updatePlaylist(PlayerService.this, playlist, index);
            }

            return PlayerService.this.currentMusic;
        }

        @Override
        public void setTimer(long seconds) throws RemoteException {
            sleepTimerRemaining = seconds;
            mainHandler.removeCallbacks(sleepTimerTask);
            if (sleepTimerRemaining > 0) {
                mainHandler.post(sleepTimerTask);
                return;
            }

            int count = listeners.beginBroadcast();
            if (count == 0) {
                listeners.finishBroadcast();
            } else {

                try {
                    for (int i = 0; i < count; i = i + 1) {
                        listeners.getBroadcastItem(i).onSleepTimerChanged(sleepTimerRemaining * 1000L);
                    }
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                } finally {
                    listeners.finishBroadcast();
                }
            }


        }
    };

    @Override
    public <V> com.trello.rxlifecycle4.LifecycleTransformer<V> bindToLifecycle() {
        return com.trello.rxlifecycle4.RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    /**
     * The resolver's loading and error hooks are left empty here; clients follow progress through
     * listeners, and failures show as toasts from onUrlFailed.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playerEvents = new PlayerEvents(this);
        mediaButtonComponent = new ComponentName(this.getPackageName(), PlayerService.class.getName());

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        // Shared caching data source, created once
        DataSource.Factory dataSourceFactory;
        // Locking on MediaCache.class makes every service instance share one factory.
        // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error, and the write sink
        // stores streamed bytes under each item's custom cache key.
        synchronized (MediaCache.class) {
            if (MediaCache.dataSourceFactory == null) {
                Context applicationContext = getApplicationContext();
                DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(applicationContext);
                Cache cache = MediaCache.getCache(applicationContext);
                MediaCache.dataSourceFactory = new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(cache))
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            }
            dataSourceFactory = MediaCache.dataSourceFactory;
        }

        player = new SimpleExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .setTrackSelector(trackSelector)
                .build();

        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        // WAKE_MODE_NETWORK keeps the CPU and Wi-Fi awake during playback, so streaming continues
        // with the screen off.
        player.setWakeMode(C.WAKE_MODE_NETWORK);
        player.addListener(new PlayerEventListener(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction("com.mp3.download.music.downloader.download.mp3.free.ACTION_NEXT");
        intentFilter.addAction("com.mp3.download.music.downloader.download.mp3.free.ACTION_PRE");
        intentFilter.addAction("com.mp3.download.music.downloader.download.mp3.free.ACTION_CHANGE_PLAY");
        intentFilter.addAction("com.mp3.download.music.downloader.download.mp3.free.ACTION_CONTENT");
        intentFilter.addAction("com.mp3.download.music.downloader.download.mp3.free.ACTION_SHARE");
        intentFilter.addAction(Intent.ACTION_TIME_TICK);//每分钟广播
        registerReceiver(controlReceiver, intentFilter);

        // Both the stored repository and the resolver's repository come from the app's Dagger
        // component.
        AppComponent appComponent = ((BaseApp) getApplication()).appComponent;
        Objects.requireNonNull(appComponent);
        dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        MusicRepository repository = appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        appRepository = repository;
        MusicRepository resolverRepository = appComponent.musicRepository();
        Objects.requireNonNull(resolverRepository, "Cannot return null from a non-@Nullable component method");
        MusicUrlResolver resolver = new MusicUrlResolver(resolverRepository);
        Objects.requireNonNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        urlFetcher = resolver;
        // Resolver results come back to this service through onUrlFailed and
        // onUrlResolved.
        resolver.attachView(this);

        largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Session setup sits in a try block. If it fails, mediaSession stays null,
        // updateNotification then returns early, and onDestroy skips releasing it.
        try {
            mediaSession = new MediaSessionCompat(this, "MediaSessionManager");
            mediaSession.setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS |
                            MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);

            PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
            mediaSession.setPlaybackState(playbackStateBuilder.build());

            mediaSession.setCallback(mediaSessionCallback);
            mediaSession.setActive(true);
            // The connector links the player's state to the session and takes metadata and
            // media-button handling from the two helper objects.
            mediaSessionConnector = new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setMediaMetadataProvider(new MetadataProvider(this));
            mediaSessionConnector.setMediaButtonEventHandler(new MediaButtonHandler(this));
            mediaSessionConnector.setPlayer(player);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(controlReceiver);
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (urlFetcher != null) {
            urlFetcher.detachView();
        }
        mainHandler.removeCallbacks(playTimeTicker);
        mainHandler.removeCallbacks(sleepTimerTask);
        if (mediaSessionConnector != null) {
            mediaSessionConnector.setPlayer(null);
        }
        player.release();
        if (mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
        }
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)) {
            notificationManager.cancel(1);
        }
        // stopForeground(true) also removes the foreground notification with id 1.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        contentIntent = new Intent("com.mp3.download.music.downloader.download.mp3.free.ACTION_CONTENT");
        contentIntent.setPackage(getPackageName());
        updateForegroundNotification(true);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Shows the generic app-name notification on its own channel, creating that channel once. It
     * uses the same id 1 as the song notification, so the two replace each other. startForeground
     * is called only when the flag is true.
     */
    public final void updateForegroundNotification(boolean isStartForeground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("com.mp3.download.music.downloader.download.mp3.free.music_notification.channel_for") == null) {
            NotificationChannel channel = new NotificationChannel("com.mp3.download.music.downloader.download.mp3.free.music_notification.channel_for",
                    "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(PlayerService.this,
                "com.mp3.download.music.downloader.download.mp3.free.music_notification.channel_for");

        notificationBuilder.setSmallIcon(R.drawable.ga);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setVibrate(new long[]{0});
        notificationBuilder.setSound(null);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        // Tapping the notification sends ACTION_CONTENT to controlReceiver; FLAG_IMMUTABLE is
        // required for pending intents when targeting Android 12 and later.
        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(PlayerService.this, 0,
                contentIntent, PendingIntent.FLAG_IMMUTABLE));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        Notification notification = notificationBuilder.build();
        notificationManager.notify(1, notification);

        if (isStartForeground) {
            startForeground(1, notification);
        }
    }

    /**
     * 更新通知栏
     */
    public void updateNotification() {
        if (currentMusic == null) {
            return;
        }
        if (mediaSession == null) {
            return;
        }


        // All four pending intents use request code 0 but differ by action, so they stay distinct;
        // play and pause share the toggle intent and differ only in their icon.
        if (builder == null) {
            Intent prevIntent = new Intent("com.mp3.download.music.downloader.download.mp3.free.ACTION_PRE");
            Intent toggleIntent = new Intent("com.mp3.download.music.downloader.download.mp3.free.ACTION_CHANGE_PLAY");
            Intent nextIntent = new Intent("com.mp3.download.music.downloader.download.mp3.free.ACTION_NEXT");
            contentIntent = new Intent("com.mp3.download.music.downloader.download.mp3.free.ACTION_CONTENT");
            prevIntent.setPackage(getPackageName());
            toggleIntent.setPackage(getPackageName());
            nextIntent.setPackage(getPackageName());
            contentIntent.setPackage(getPackageName());
            PendingIntent prevPendingIntent = PendingIntent.getBroadcast(PlayerService.this,
                    0, prevIntent, PendingIntent.FLAG_IMMUTABLE);
            prevAction = new NotificationCompat.Action.Builder(R.drawable.ge, "", prevPendingIntent).build();
            PendingIntent pausePendingIntent = PendingIntent.getBroadcast(PlayerService.this,
                    0, toggleIntent, PendingIntent.FLAG_IMMUTABLE);
            pauseAction = new NotificationCompat.Action.Builder(R.drawable.gc, "", pausePendingIntent).build();
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(PlayerService.this,
                    0, toggleIntent, PendingIntent.FLAG_IMMUTABLE);
            playAction = new NotificationCompat.Action.Builder(R.drawable.gd, "", playPendingIntent).build();
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(PlayerService.this,
                    0, nextIntent, PendingIntent.FLAG_IMMUTABLE);
            nextAction = new NotificationCompat.Action.Builder(R.drawable.gb, "", nextPendingIntent).build();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("com.mp3.download.music.downloader.download.mp3.free.channel") == null) {
            NotificationChannel channel = new NotificationChannel("com.mp3.download.music.downloader.download.mp3.free.channel",
                    "Music_fm_play", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // A new builder is made on every call because addAction appends to a builder, and reusing
        // the old one would pile up duplicate buttons.
        builder = new NotificationCompat.Builder(PlayerService.this, "com.mp3.download.music.downloader.download.mp3.free.channel");

        builder.setSmallIcon(R.drawable.ga);
        builder.setLargeIcon(largeIcon);
        builder.setShowWhen(false);
        builder.setContentTitle(currentMusic.getTitle());
        builder.setContentText(currentMusic.getAuthor());
        builder.setSubText(currentMusic.getAlbum());
        builder.setTicker(currentMusic.getTitle());
        builder.setAutoCancel(false);
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // Indices 0, 1 and 2 are previous, play-or-pause and next, in the order addAction adds
        // them below.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        mediaStyle.setMediaSession(mediaSession.getSessionToken());


        builder.setStyle(mediaStyle);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        DebugLog.logDebug("====title=" + currentMusic.getTitle());
        builder.setContentIntent(PendingIntent.getBroadcast(PlayerService.this, 0,
                contentIntent, PendingIntent.FLAG_IMMUTABLE));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        builder.addAction(prevAction);
        // play() and pause() call this after changing the player, so the button always shows the
        // new state.
        if (player.getPlayWhenReady()) {
            builder.addAction(pauseAction);
        } else {
            builder.addAction(playAction);
        }
        builder.addAction(nextAction);
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            notificationManager.notify(1, notification);
        } else {
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Resumes or starts the prepared item. It requests audio focus, starts the player and the
     * per-second ticker, refreshes the notification and tells listeners. An empty list makes
     * stopIfEmpty stop playback instead.
     */
    public final void play() {
        // Ignored while a URL is being resolved; onUrlResolved calls play() once loading is
        // cleared.
        if (isLoading) {
            return;
        }
        if (this.stopIfEmpty()) {
            return;
        }
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        try {
            if (player != null) {
                player.play();
                // Starts the per-second ticker that reports progress and counts play time, in place
                // of one already running.
                mainHandler.removeCallbacks(playTimeTicker);
                mainHandler.post(playTimeTicker);
                updateNotification();
                notifyPlayStateChanged(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tells every registered listener the new play state; an empty listener list still gets a
     * matching finishBroadcast.
     */
    public final void notifyPlayStateChanged(boolean play) {
        int count = listeners.beginBroadcast();
        if (count == 0) {
            listeners.finishBroadcast();
            return;
        }
        try {
            for (int i = 0; i < count; i++) {
                listeners.getBroadcastItem(i).onPlayStateChanged(play);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }
    }

    /**
     * With the placeholder flag each listener gets zeros, which is used while a URL loads.
     * Otherwise each gets position, buffered position and duration, and a duration that is not
     * positive is replaced by the stored length in seconds times 1000.
     */
    public final void broadcastProgress(boolean isLoadingPlaceholder) {
        int count = listeners.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                if (isLoadingPlaceholder) {
                    listeners.getBroadcastItem(i).onProgressChanged(0L, 0L, 0L);
                    continue;
                }
                long mediaDuration = player.getDuration();
                if (mediaDuration <= 0) {
                    if (currentMusic != null) {
                        mediaDuration = currentMusic.getDuration() * 1000L;
                    }
                }

                listeners.getBroadcastItem(i).onProgressChanged(
                        player.getCurrentPosition(),
                        player.getBufferedPosition(),
                        mediaDuration);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            listeners.finishBroadcast();
        }

    }
}
