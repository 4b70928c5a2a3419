package com.free.mp3.fuwu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.FirstEntity;
import com.free.mp3.entity.greendao.MusicEntity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import app.common.PrefsUtils;
import app.constant.MusicConstants;
import testing.Services;
import testing.StandInServerListener;

/**
 * Creates both services and hands their binders to every bindService the screens make, the way
 * BaseActivity binds them. URLs resolve through the stand-in server's YTCC endpoint.
 */
@Config(shadows = ServiceTestBase.PacedAudioTrack.class)
public abstract class ServiceTestBase {
    /**
     * Set anew in createServices before every test; subclasses use it for preferences, intents and
     * the catalogue.
     */
    public Application app;
    /**
     * Taken from Services after start, so these are the instances the screens' bindService calls
     * receive.
     */
    public PlayerService playerService;
    public XiaZaiService downloadService;

    /**
     * The config and the awaited prefix are in place before Services.start runs, so the services
     * see them from their first call.
     */
    @Before
    public void createServices() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // What the first config (downloads on, reward ads off) gives the app.
        BaseApp.getInstance().firstEntity = new FirstEntity(2, 0);
        // Set after the new FirstEntity replaces the old one, since setting it earlier would be
        // lost with the replaced object.
        BaseApp.getInstance().firstEntity.setYtcc_apiname("ytcc/convert");
        // The app's start-up fetch of the ytmp3 page stores YTCC_IP; a test that sets it first
        // would have it put back when the page comes. Read without PrefsUtils.getString, whose
        // write-back of a missing key could overwrite the page's value.
        await("the ytmp3 page's prefix", () -> !PrefsUtils.getPreferences(app).getString("YTCC_IP", "").isEmpty());
        // The mini player's cover turns for ever, and each frame moves the clock: no animations.
        ValueAnimator.setDurationScale(0);
        // A device has room for the songs; Robolectric reports none.
        ShadowStatFs.registerStats(new File(MusicConstants.MUSIC_DIR), 1000, 1000, 1000);
        // Services.downloads is read only after start, so it holds the download service that this
        // start created.
        playerService = Services.start();
        downloadService = Services.downloads;
    }

    /** Opens a screen with INTENT_KEY set, as the app does, once both services are connected. */
    public <A extends Activity> A open(Class<A> screen, int mode) {
        A activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("INTENT_KEY", mode))
                .setup().get();
        // A zero duration still runs the main-looper tasks already due, such as those posted while
        // the activity was set up.
        idle(0);
        return activity;
    }

    /** Runs the main looper for the given time; the player's and the timers' clocks follow it. */
    public static void idle(long millis) {
        // The paused looper moves SystemClock forward by the amount and runs every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass (network, player and download threads) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each pass moves the simulated clock 10 ms so that callbacks posted by background
            // threads are delivered, then sleeps 10 ms so those threads progress.
            idle(10);
            Thread.sleep(10);
        }
    }

    /**
     * Robolectric's AudioTrack plays all it is given at once; this one plays it as the clock runs,
     * at most 10 ms between two reads of its position, so a jump of the clock does not end a song.
     */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        /**
         * The real AudioTrack this shadow stands for, read for its play state and sample rate.
         */
        @RealObject
        AudioTrack track;
        /**
         * Milliseconds counted as played since the last flush.
         */
        long playedMs;
        /**
         * Stays -1 until the first position read, so that read adds no time; each later read adds
         * the time since the one before.
         */
        long checkedAt = -1;

        @Implementation
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.uptimeMillis();
            // Time counts only while playing, and at most 10 ms per read: if idle(5000) jumps the
            // clock between two reads, playedMs grows by 10, not 5000.
            if (checkedAt >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                playedMs += Math.min(now - checkedAt, 10);
            }
            checkedAt = now;
            // Frames are ms × sample rate / 1000, capped at the base shadow's count. For example,
            // 250 ms at 44100 Hz gives 11025 frames.
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }

        @Implementation
        protected void flush() {
            super.flush();
            // Resets the paced count, so positions after a flush start again from 0.
            playedMs = 0;
        }
    }

    /** The i-th tone of the stand-in catalogue, with the id the server gives it. */
    public static MusicEntity song(int i) throws Exception {
        // Catalogue entries read "author - title"; the first part becomes the author and the
        // second the title.
        String[] authorTitle = StandInServerListener.SONGS[i].split(" - ");
        // The id is the first 11 characters of the URL-safe, unpadded Base64 of SHA-256 over the
        // entry name plus ".wav". Tests look files and rows up by it, so it has to equal the
        // server's id.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((StandInServerListener.SONGS[i] + ".wav").getBytes(StandardCharsets.UTF_8));
        MusicEntity music = new MusicEntity();
        music.setId(Base64.getUrlEncoder().withoutPadding().encodeToString(digest).substring(0, 11));
        music.setAuthor(authorTitle[0]);
        music.setTitle(authorTitle[1]);
        return music;
    }
}
