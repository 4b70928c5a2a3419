/*
 * Before the class, a copy of the catalogue server's settings with every ad flag set to 0 is
 * served from a fresh server of its own, and afterwards the listener's shared server is started
 * again on its old port. Each test takes the application Robolectric built, starts both services
 * through Services, and drives the launcher through Device.launch. It then checks the Intent that
 * comes back, the first config stored on the app, and the lists, player and buttons of the main
 * screen. The server URL is a static that every test shares, and FreshAppState clears the last
 * test's statics.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.ads.AdUtils;
import app.callback.FirstConfigObserver;
import app.common.PrefsUtils;

import com.free.mp3.IMyAidlInterface;
import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.SettingActivity;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.FirstEntity;
import com.free.mp3.entity.greendao.DaoMaster;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.fuwu.XiaZaiService;

import com.google.gson.Gson;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.StandInServer;
import testing.Services;
import testing.StandInServerListener;

/**
 * App start, the main screen and the first-launch import, through the launcher as a user starts
 * the app. The class runs against its own stand-in server whose saveip answers turn every ad type
 * off.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The app.server value from before this class took over, put back in sharedServer.
     */
    static String shared;
    /**
     * This class's own server URL; it ends in a slash, so paths such as "mp3now/token" are
     * appended directly.
     */
    static String server;
    /**
     * Whether a shared server was running when the class began, read before start below; only then
     * does sharedServer start it again.
     */
    static boolean sharedCopy;

    @BeforeClass
    public static void serverAnsweringAdsOff() throws Exception {
        // Rewrites, for example, "inter": 1 into "inter": 0; the pattern needs exactly one space
        // after the colon, so other spacing is left unchanged.
        String settings = new String(Files.readAllBytes(new File("stubs/server/settings.json").toPath()), StandardCharsets.UTF_8)
                .replaceAll("\"(banner|inter|native)\": 1", "\"$1\": 0");
        // StandInServer.start takes its settings as a File, so the edited JSON is written to a
        // temp file.
        File file = File.createTempFile("settings", ".json");
        Files.write(file.toPath(), settings.getBytes(StandardCharsets.UTF_8));
        shared = System.getProperty("app.server");
        sharedCopy = StandInServer.baseUrl() != null;
        // Port 0 lets the server take any free port; the URL it returns is what the app is pointed
        // at.
        server = StandInServer.start(new File(System.getProperty("app.catalogue")), 0, file);
        System.setProperty("app.server", server);
    }

    @AfterClass
    public static void sharedServer() throws Exception {
        StandInServer.stop();
        if (sharedCopy) StandInServer.start(new File(System.getProperty("app.catalogue")), java.net.URI.create(shared).getPort());
        System.setProperty("app.server", shared);
    }

    @Test
    public void appStartsThenLauncherOpensMain() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Creating the application starts PlayerService, and getNextStartedService gives the
        // earliest one not yet taken.
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Download work is scheduled as job 1; if no such job exists this is null and the next
        // line fails.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(XiaZaiService.class.getName(), job.getService().getClassName());
        List<Long> ids = new ArrayList<>();
        for (SongListEntity list : app.daoSession.getSongListEntityDao().loadAll()) ids.add(list.get_id());
        // Start-up seeds exactly these list ids, in loadAll's key order.
        assertEquals(List.of(1L, 2L, 3L, 4L, 1005L), ids);
        // saveip answers 0 for each tag, the ytmp3 page gives the URL prefix.
        Device.idleUntil(() -> !app.bannerAdEnabled && !app.interAdEnabled && !app.nativeAdEnabled
                && server.equals(PrefsUtils.getPreferences(app).getString("YTCC_IP", null)));

        // Started before the launch, so the bindService calls the launcher makes get the
        // registered binders.
        Services.start();
        Intent next = Device.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The served config gives media_type 2; the failed-config test below sees 1 instead.
        assertEquals(2, app.getFirstEntity().getMedia_type());
        assertEquals(0, app.getFirstEntity().getAd_banner());
        assertEquals(server + "mp3now/token", PrefsUtils.getString(app, "MP3NOW_FIRST_URL", null));
    }

    @Test
    public void firstConfigOnFirstLaunchDecidesTheInterstitialPreload() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Inter ads are switched on first, so that the config alone decides whether the preload is
        // set.
        app.interAdEnabled = true;
        FirstEntity config = new Gson().fromJson("{\"ad_review\":1,\"ad_inter\":1,\"promotion_pks\":[]}", FirstEntity.class);
        // onNext is called directly, as a subscriber to the config request would receive it.
        new FirstConfigObserver(app, null, "US", Locale.US).onNext(config);
        // The default 0 means a 1 can come only from the observer writing it.
        assertEquals(1, PrefsUtils.getInt(app, "LOADING_FULL_JIANGE", 0));
    }

    @Test
    public void failedConfigStillOpensMainWithoutOnlineButtons() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Binding port 0 on loopback reserves a free port; closing it leaves nothing listening
        // there, so the app's request is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("app.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        socket.close();
        Services.start();
        Intent next;
        try {
            next = Device.launch();
        } finally {
            System.setProperty("app.server", server);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, app.getFirstEntity().getMedia_type());
        // Granted before opening, so MainActivity does not stop to ask for storage, as it does in
        // the first-launch test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Device.open(next).get();
        assertEquals(View.GONE, main.binding.searchButton.getVisibility());
        assertEquals(View.GONE, main.binding.downloadedButton.getVisibility());
    }

    @Test
    public void mainScreenShowsListsPlaysAndOpensEachScreen() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Seven lists sorted 1 to 7 go in, and the adapter must show only the first six of them
        // and none of the seeded lists.
        for (int i = 1; i <= 7; i++) {
            SongListEntity list = new SongListEntity();
            list.setName("List " + i);
            list.setType("LOCAL");
            list.setSort(i);
            app.daoSession.getSongListEntityDao().insert(list);
        }
        // Drops songs an earlier test left in Device.
        Device.SONGS.clear();
        File tone = StandInServerListener.copy(0);
        // Twelve songs share one copied tone, while the list below is expected to hold only ten.
        for (int i = 0; i < 11; i++) Device.addSong("Song " + i, "Alice Band", 60000, tone);
        Device.addSong("Jingle", "Alice Band", 5000, tone);
        Device.mediaStore();
        // The AIDL binder is kept so the test can ask the player what it is playing.
        IMyAidlInterface player = Services.start().binder;

        MainActivity main = Device.open(Device.launch()).get();
        Device.idleUntil(() -> main.musicListAdapter.getData().size() > 0 && main.musicService != null);
        List<String> names = new ArrayList<>();
        for (SongListEntity list : main.songListAdapter.getData()) names.add(list.getName());
        assertEquals(List.of("List 1", "List 2", "List 3", "List 4", "List 5", "List 6"), names);
        assertEquals(10, main.musicListAdapter.getData().size());

        main.binding.musicList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // getCurrentMusic declares a checked exception, so it is rethrown as an AssertionError to
        // fit the boolean lambda.
        Device.idleUntil(() -> {
            try {
                return player.getCurrentMusic() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(main.musicListAdapter.getItem(2).getId(), player.getCurrentMusic().getId());

        // Each row holds a button, the screen it must start, and the INTENT_KEY extra expected, or
        // null where none is checked.
        Object[][] buttons = {
                {main.binding.downloadedButton, MusicActivity.class, 1},
                {main.binding.recentPlayButton, MusicActivity.class, 2},
                {main.binding.openMusicButton, MusicActivity.class, 3},
                {main.binding.localMusicButton, MusicActivity.class, 3},
                {main.binding.songListButton, SonglistActivity.class, null},
                {main.binding.songListTabButton, SonglistActivity.class, null},
                {main.binding.settingsButton, SettingActivity.class, null},
                {main.binding.searchButton, SousuoActivity.class, null}};
        for (Object[] button : buttons) {
            View view = (View) button[0];
            assertEquals(View.VISIBLE, view.getVisibility());
            view.performClick();
            // Each call takes the next started Intent in order, so every click is checked against
            // its own; a click that starts nothing gives null and fails.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
            // A missing extra reads as -1, which matches none of the expected values.
            if (button[2] != null) assertEquals(button[2], opened.getIntExtra("INTENT_KEY", -1));
        }
    }

    @Test
    public void firstLaunchImportsBackupOnceAfterPermission() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        File backup = new File(AdUtils.getStorageRootPath() + ".musicjp/music.db");
        // The folders are made first so openOrCreateDatabase can create the file.
        backup.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        // Tables are created without IF NOT EXISTS; the file is new, so nothing clashes.
        DaoMaster.createAllTables(new StandardDatabase(db), false);
        // Sets SQLite's user_version to the app's schema version, so the backup matches the schema
        // of the app's DaoMaster.
        db.setVersion(DaoMaster.SCHEMA_VERSION);
        SongListEntity saved = new SongListEntity();
        // A fixed key of 7 lets the later deleteByKey and load find the same row.
        saved.set_id(7L);
        saved.setName("Saved list");
        saved.setType("LOCAL");
        new DaoMaster(db).newSession().getSongListEntityDao().insert(saved);
        db.close();

        Services.start();
        MainActivity main = Device.open(Device.launch()).get();
        // Without the storage permission, opening main must ask for it and must not have imported
        // yet.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        assertFalse(PrefsUtils.getBoolean(app, "FIRST_LUNCH3", false));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow grant comes first, so checks made inside the callback also see the
        // permission; then every requested permission is answered as granted.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // After the import the adapter holds exactly the one list from the backup.
        Device.idleUntil(() -> main.songListAdapter.getData().size() == 1);
        assertEquals("Saved list", main.songListAdapter.getItem(0).getName());

        // Once: a second call finds FIRST_LUNCH3 set and imports nothing.
        app.daoSession.getSongListEntityDao().deleteByKey(7L);
        main.importOnFirstLaunch();
        // A full second of wall time lets any background import that was started finish before the
        // check.
        long end = System.currentTimeMillis() + 1000;
        Device.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(app.daoSession.getSongListEntityDao().load(7L));
    }
}
