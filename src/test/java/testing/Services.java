/*
 * start must run before a screen binds: it creates okdownload's provider, then both services, then
 * registers each binder with Robolectric's shadow application so that bindService hands it to the
 * screen. stop, called from FreshAppState before the next test, destroys the pair that start made.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.fuwu.XiaZaiService;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's two services, created as the system creates them, answer every bindService the
 * screens make. The platform creates the manifest's providers at start-up, Robolectric only on
 * demand: okdownload's gives XiaZaiService its context.
 */
public final class Services {
    /**
     * Static so that stop can reach the services the last test made.
     */
    public static PlayerService player;
    public static XiaZaiService downloads;

    public static PlayerService start() {
        // Created before XiaZaiService, which takes its context from this provider.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        player = Robolectric.setupService(PlayerService.class);
        downloads = Robolectric.setupService(XiaZaiService.class);
        bind(PlayerService.class, player.binder);
        bind(XiaZaiService.class, downloads.binder);
        return player;
    }

    static void bind(Class<?> service, IBinder binder) {
        Application app = RuntimeEnvironment.getApplication();
        // A bindService whose Intent names the service class connects to this component and
        // receives the given binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    /** Ends the last test's services, whose player thread and resolvers would call into the next. */
    static void stop() {
        // start sets both fields together, so a non-null player means downloads is set too.
        if (player != null) {
            player.onDestroy();
            // The service's media player is released as well after onDestroy.
            player.player.release();
            downloads.onDestroy();
        }
        player = null;
        downloads = null;
    }
}
