/*
 * Robolectric calls onSetupApplicationState before each test's application. After the first call
 * in a sandbox it ends the last test's services, then cancels and drops library singletons that
 * are private, through reflection, and finally nulls the public statics of the app and its ad and
 * billing helpers. The order matters: running work is stopped before the objects it uses are
 * dropped.
 */
package testing;

import android.animation.ValueAnimator;

import androidx.core.app.JobIntentService;

import com.bumptech.glide.Glide;
import com.core.gamecore.AdSdk;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.MusicCache;
import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.util.cache.MediaCache;
import com.liulishuo.okdownload.OkDownload;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

import ads.network.AdManager;
import ads.unity.UnityAdsHelper;
import app.ads.AdUtils;
import app.ads.vungle.VungleAdManager;
import app.ads2.AdConfig;
import app.ads2.AdHub;
import app.ads2.FirebaseHelper;
import app.admob.AdmobManager;
import app.common.ActivityStack;
import app.common.PrefsUtils;
import billing.BillingManager;
import start.Device;

/**
 * Robolectric makes a new Application for every test, but a sandbox's classes, and so the statics
 * of the app and its libraries, live from test to test. Before each test's application is created
 * this stops what the last test left running and drops those statics, as a new process starts
 * without them. The first test of a sandbox finds nothing to drop.
 */
public class FreshAppState implements TestEnvironmentLifecyclePlugin {
    /**
     * Cleared on the first call, which returns without resetting anything.
     */
    private boolean first = true;

    @Override
    public void onSetupApplicationState() {
        if (first) {
            first = false;
            return;
        }
        try {
            // Done first, so the old player and download threads end before the statics they use
            // are cleared.
            Services.stop();
            Field downloads = field(OkDownload.class, "singleton");
            // Queued downloads are cancelled before the singleton is dropped, so none outlives the
            // test.
            if (downloads.get(null) != null) {
                ((OkDownload) downloads.get(null)).downloadDispatcher().cancelAll();
            }
            downloads.set(null, null);
            if (MediaCache.cache != null) {
                // The old cache is released before the reference to it is dropped.
                MediaCache.cache.release();
            }
            MediaCache.cache = null;
            MediaCache.dataSourceFactory = null;
            Glide.tearDown();
            field(EventBus.class, "defaultInstance").set(null, null);
            ((Map<?, ?>) field(JobIntentService.class, "sClassWorkEnqueuer").get(null)).clear();
            // The constructor is private, so it is opened to place a fresh MusicCache in its
            // holder.
            Constructor<MusicCache> cache = MusicCache.class.getDeclaredConstructor();
            cache.setAccessible(true);
            field(MusicCache.SingletonHolder.class, "instance").set(null, cache.newInstance());
        } catch (ReflectiveOperationException e) {
            // A missing field or constructor fails the test setup instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
        BaseApp.instance = null;
        AdHub.adSdk = null;
        AdHub.context = null;
        AdHub.analytics = null;
        AdHub.config = null;
        AdConfig.instance = null;
        FirebaseHelper.instance = null;
        AdmobManager.instance = null;
        VungleAdManager.instance = null;
        BillingManager.instance = null;
        AdSdk.instance = null;
        UnityAdsHelper.instance = null;
        AdManager.instance = null;
        ActivityStack.instance = null;
        PrefsUtils.preferences = null;
        PrefsUtils.commitCounter = 0;
        AdUtils.toast = null;
        AdUtils.lastInterShowTime = 0;
        PlayerService.playState = 0;
        // Back to the normal scale in case a test changed it.
        ValueAnimator.setDurationScale(1);
        Device.SONGS.clear();
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField sees only the named class's own fields, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
