/*
 * Builds media session metadata for the current track from the MusicEntity stored as the tag of
 * the service player's current media item. It returns null when there is no current item or no
 * tag. The entity comes from service.player, while the ad flag and duration come from the player
 * argument passed in by the connector.
 */
package app.playback;

import android.support.v4.media.MediaMetadataCompat;

import app.common.DebugLog;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.PlayerService;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

public final class MetadataProvider implements MediaSessionConnector.MediaMetadataProvider {

    public MetadataProvider(PlayerService mPlayerService) {
        this.service = mPlayerService;
    }

    @Override
    public final MediaMetadataCompat getMetadata(Player player) {
        MusicEntity musicEntity;
        boolean dynamic;
        MediaMetadataCompat mediaMetadataCompat = null;
        // The assignment inside the condition sets musicEntity only when a current item exists,
        // and the block runs only when that tag is non-null.
        if (!(service.player.getCurrentMediaItem() == null || (musicEntity = (MusicEntity) service.player.getCurrentMediaItem().playbackProperties.tag) == null)) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            if (player.isPlayingAd()) {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, 1L);
            }
            // dynamic mirrors isCurrentWindowDynamic(). For example, a dynamic window that reports
            // a known duration still publishes the entity's stored duration.
            if (!player.isCurrentWindowDynamic()) {
                dynamic = false;
            } else {
                dynamic = true;

            }
            // C.TIME_UNSET is ExoPlayer's unset time. For dynamic windows or an unknown
            // duration, the stored entity duration is used instead.
            if (!dynamic && player.getDuration() != C.TIME_UNSET) {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
            } else {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicEntity.getDuration());
            }
            // The title goes under both the title and display title keys, so either lookup shows
            // the same text.
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicEntity.getTitle());
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, musicEntity.getTitle());
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicEntity.getAuthor());
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicEntity.getAlbum());
            DebugLog.logDebug("=========title2=" + musicEntity.getTitle());
            mediaMetadataCompat = builder.build();
        }
        return mediaMetadataCompat;
    }

    public final PlayerService service;
}
