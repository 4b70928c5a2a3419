package app.playback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.free.mp3.fuwu.PlayerService;

/**
 * Cover target for the audio-derived image. On API 26 and up, the bitmap also goes to
 * serviceHelper.updateCover.
 */
public class NotificationCoverTarget extends e.b.a.p.f.g_2 {

    public final PlayerService service;

    public NotificationCoverTarget(PlayerService service) {
        this.service = service;
    }

    @Override
    public void b(Object resource, e.b.a.p.g.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        service.largeIcon = bitmap;
        if (Build.VERSION.SDK_INT >= 26) {
            service.serviceHelper.updateCover(new ManagerListener(this), bitmap);
        }
        service.updateNotification();
    }
    @Override
    public void d(Drawable errorDrawable) {
        // Clear the icon so a failed load drops the previous track's cover.
        service.largeIcon = null;
        service.updateNotification();
    }

}
