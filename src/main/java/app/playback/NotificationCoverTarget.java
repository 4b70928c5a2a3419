/*
 * Glide target that stores the loaded bitmap as the PlayerService's largeIcon and rebuilds the
 * notification. When the load is cleared, the icon is reset to null and the notification is
 * rebuilt again.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.free.mp3.fuwu.PlayerService;

/**
 * Cover target for the audio-derived image. On API 26 and up, the bitmap also goes to
 * playerEvents.updateCover.
 */
public class NotificationCoverTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final PlayerService service;

    public NotificationCoverTarget(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast relies on the request being built with asBitmap(), as PlayerEventListener does
        // for audio-derived covers.
        Bitmap bitmap = (Bitmap) resource;
        service.largeIcon = bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.playerEvents.updateCover(new NotificationCoverListener(this), bitmap);
        }
        service.updateNotification();
    }
    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        service.largeIcon = null;
        service.updateNotification();
    }

}
