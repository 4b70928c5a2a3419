/*
 * Feeds ExoPlayer events into PlayerService state. On a track change it takes the MusicEntity from
 * the media item's tag as currentMusic. It then runs MusicEntityUpdater on a scheduler and starts
 * a cover load into one of two Glide targets. Ended playback advances the queue unless repeat mode
 * forbids it. Player errors hand the current track to onUrlFailed, and timeline changes refresh
 * the notification and progress.
 */
package app.playback;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.DebugLog;
import app.common.SchedulerTransformer;
import app.common.glide.AudioCover;
import app.common.glide.GlideRequestProvider;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.PlayerService;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Objects;

public class PlayerEventListener implements Player.Listener {

    public final PlayerService service;

    public PlayerEventListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onPlaybackStateChanged(@Player.State int state) {
        DebugLog.logDebug("====play_state="+state);
        if (state == Player.STATE_ENDED) {
            // playNext is skipped only when repeatMode is 1 and no pending queue items remain.
            // Every other combination advances.
            if (service.repeatMode != 1 || service.pendingQueueCount > 0) {
                service.playNext();
            }
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, @Player.MediaItemTransitionReason int reason) {
        // A null item or one without playback properties means nothing is left to play, so the
        // service is asked to stop if its queue is empty.
        if (mediaItem != null&&mediaItem.playbackProperties != null) {
            DebugLog.logDebug(mediaItem.mediaId+"===="+"me="+reason);
            service.currentMusic = (MusicEntity) mediaItem.playbackProperties.tag;
            MusicEntity music = service.currentMusic;
            // Each queued MediaItem must carry its MusicEntity as the tag. Without one, playback
            // fails here with "item is null".
            Objects.requireNonNull(music, "item is null");
            // Wraps the single track in an Observable, maps it through MusicEntityUpdater, and
            // subscribes on the threads chosen by SchedulerTransformer.
            io.reactivex.rxjava3.core.Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableJust<>(music).map(new MusicEntityUpdater(service, music));
            observable.compose(SchedulerTransformer.INSTANCE).subscribe(new PlayerUrlObserver(service, null));
            // With no picture URL, the cover is extracted from the audio file at the track URL.
            // Otherwise the picture URL is loaded. Both loads are asynchronous.
            if (TextUtils.isEmpty(service.currentMusic.getPic())){
                com.bumptech.glide.RequestBuilder rb = ((GlideRequestProvider) com.bumptech.glide.Glide.with(service)).asBitmap();
                rb.load(new AudioCover(BaseApp.getInstance(),service.currentMusic.getUrl()));
                rb.into(new NotificationCoverTarget(service));
            }else {
                com.bumptech.glide.RequestBuilder rb = ((GlideRequestProvider) com.bumptech.glide.Glide.with(service)).asBitmap();
                rb.load(service.currentMusic.getPic());
                rb.into(new PlayerCoverTarget(service));
            }
            // Runs before either cover load finishes, so listeners first see the new track with
            // the previous largeIcon.
            service.notifyTrackChanged(service.currentMusic);
        } else  {
            service.stopIfEmpty();
        }
    }


    @Override
    public void onPlayerError(PlaybackException error) {
        // Replays the current track through onUrlFailed with its recorded source type. Tracks
        // with no entry in sourceTypes are left as they are after an error.
        if (service.currentMusic!=null&&service.sourceTypes.containsKey(service.currentMusic)){
            Integer sourceType = service.sourceTypes.get(service.currentMusic);
            service.onUrlFailed(service.currentMusic,sourceType);
            DebugLog.logDebug(sourceType+"===error======"+service.currentMusic.getUrl());
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {
        // Each timeline change rebuilds the notification and broadcasts progress with false.
        service.updateNotification();
        DebugLog.logDebug("====onTimelineChanged="+reason);
        service.broadcastProgress(false);
    }

}
