package com.free.mp3.fuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.free.mp3.IDownloadListener;
import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.PlayActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import app.common.PrefsUtils;
import app.constant.MusicConstants;
import app.playback.SaveDownloadedMusic;
import testing.StandInServerListener;

@RunWith(RobolectricTestRunner.class)
public class XiaZaiServiceTest extends ServiceTestBase {

    /**
     * A finished download lands at MUSIC_DIR joined directly with the song id, with no extension.
     */
    private static File file(MusicEntity music) {
        return new File(MusicConstants.MUSIC_DIR + music.getId());
    }

    private static long served(int i) {
        return new File(System.getProperty("app.catalogue"), StandInServerListener.SONGS[i] + ".wav").length();
    }

    @Test
    public void downloadFromPlayScreenAndEditPopupSavesFilesThatPlayFromDisk() throws Exception {
        // Allows one download, so the two downloads below take the count to 0 and then to -1.
        PrefsUtils.putValue(app, "DOWNLOAD_COUNT", 1);
        MusicEntity first = song(0);
        MusicEntity second = song(1);
        MusicActivity list = open(MusicActivity.class, 3);
        list.showQueue(new ArrayList<>(Arrays.asList(first, second)));
        list.musicListAdapter.getOnItemClickListener().onItemClick(list.musicListAdapter, null, 0);

        PlayActivity play = open(PlayActivity.class, 0);
        play.findViewById(R.id.jv).performClick();
        // The play-screen download used the one allowed, taking the count from 1 to 0; the default
        // of 20 would show if the key were missing.
        assertEquals(0, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 20));
        // The child click on row 1 opens the edit popup for `second`, whose own download view is
        // clicked next.
        list.musicListAdapter.getOnItemChildClickListener().onItemChildClick(list.musicListAdapter, null, 1);
        list.editPopup.getContentView().findViewById(R.id.jv).performClick();
        // With reward ads off the used-up allowance does not stop the download.
        assertEquals(-1, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 20));

        // Passes only when no task remains and both files have their full served length, so a
        // partly written file does not pass.
        await("both files", () -> downloadService.tasks.isEmpty()
                && file(first).length() == served(0) && file(second).length() == served(1));
        MusicActivity downloads = open(MusicActivity.class, 1);
        await("the download list", () -> downloads.musicListAdapter.getData().size() == 2);
        // The list order is not fixed, so the row for `second` is found by its id.
        int row = second.getId().equals(downloads.musicListAdapter.getData().get(0).getId()) ? 0 : 1;
        downloads.musicListAdapter.getOnItemClickListener().onItemClick(downloads.musicListAdapter, null, row);
        // Playing that row must give the player the local file path, not a network URL.
        assertEquals(file(second).getPath(), playerService.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void cancelAndRetryFromDownloadingScreen() throws Exception {
        MusicEntity music = song(2);
        // A download the app had started before.
        new SaveDownloadedMusic(downloadService, music, false).apply(music);
        // Mode 4 lists unfinished downloads; the song stored above is its only row.
        MusicActivity downloading = open(MusicActivity.class, 4);
        await("the downloading list", () -> downloading.musicListAdapter.getData().size() == 1);

        // Retry, then cancel before the URL comes back: no task is left and nothing is written.
        downloading.musicListAdapter.getOnItemClickListener().onItemClick(downloading.musicListAdapter, null, 0);
        // The row click retries the download, which puts a task under the song id before any URL
        // arrives.
        assertTrue(downloadService.tasks.containsKey(music.getId()));
        // The child click cancels; the task and the row are both gone as soon as the click
        // returns.
        downloading.musicListAdapter.getOnItemChildClickListener().onItemChildClick(downloading.musicListAdapter, null, 0);
        assertTrue(downloadService.tasks.isEmpty());
        assertTrue(downloading.musicListAdapter.getData().isEmpty());
        // Waits two real seconds, so a late answer to the cancelled request has had time to write
        // a file.
        long end = System.currentTimeMillis() + 2000;
        await("the cancelled request", () -> System.currentTimeMillis() > end);
        assertFalse(file(music).exists());

        // Retry from the reopened screen: progress reaches the row and the finished row leaves.
        MusicActivity again = open(MusicActivity.class, 4);
        await("the downloading list", () -> again.musicListAdapter.getData().size() == 1);
        // Kept so its progress can be read after it leaves the list; the assertion below relies on
        // the service updating this same object.
        MusicEntity row = again.musicListAdapter.getData().get(0);
        again.musicListAdapter.getOnItemClickListener().onItemClick(again.musicListAdapter, null, 0);
        await("the download", () -> again.musicListAdapter.getData().isEmpty());
        assertEquals(served(2), file(music).length());
        // Progress reads "done/total", so a finished download ends with its own first part, as in
        // "1000/1000". The message argument shows the string on failure.
        assertTrue(row.getProgress(), row.getProgress().endsWith("/" + row.getProgress().split("/")[0]));
    }

    @Test
    public void downloadCutShortIsRetriedOnceThenReportedFailed() throws Exception {
        // A host that answers the length probe, then closes every download before its first byte.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger downloads = new AtomicInteger();
        host.createContext("/", ex -> {
            // The length probe asks for the range "bytes=0-0"; only that request gets its one
            // byte.
            boolean probe = "bytes=0-0".equals(ex.getRequestHeaders().getFirst("Range"));
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            ex.getResponseHeaders().set("Content-Range", probe ? "bytes 0-0/1000" : "bytes 0-999/1000");
            // Other requests promise 1000 bytes but are closed with none written, so every
            // download is cut short.
            ex.sendResponseHeaders(206, probe ? 1 : 1000);
            if (probe) {
                ex.getResponseBody().write(0);
            } else {
                // Counts download attempts only, not probes.
                downloads.incrementAndGet();
            }
            ex.close();
        });
        host.start();
        try {
            // Set after createServices has waited for the server's prefix, so the start-up fetch
            // does not put its own value back.
            PrefsUtils.putValue(app, "YTCC_IP", "http://127.0.0.1:" + host.getAddress().getPort() + "/");
            List<String> failed = new CopyOnWriteArrayList<>();
            // Only onStateChanged is recorded, and the test takes it as the failure report.
            downloadService.binder.registerListener(new IDownloadListener.Stub() {
                @Override
                public void onProgress(String id, int state, String progress) {
                }

                @Override
                public void onFinished(String id) {
                }

                @Override
                public void onStateChanged(String id) {
                    failed.add(id);
                }
            });
            MusicEntity music = song(2);
            downloadService.binder.downloadMusic(music);
            await("the failure", () -> failed.contains(music.getId()));
            // One attempt and one retry: exactly two downloads reach the host before the failure
            // is reported.
            assertEquals(2, downloads.get());
        } finally {
            // Stopped in finally, so the port is released even when the await times out.
            host.stop(0);
        }
    }

    @Test
    public void cancelBeforeTheServiceRanOnAndroid8() throws Exception {
        MusicEntity music = song(2);
        new SaveDownloadedMusic(downloadService, music, false).apply(music);
        MusicActivity downloading = open(MusicActivity.class, 4);
        await("the downloading list", () -> downloading.musicListAdapter.getData().size() == 1);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT reads 27 only around the cancel click; finally restores the real level for later
        // code and tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            downloading.musicListAdapter.getOnItemChildClickListener().onItemChildClick(downloading.musicListAdapter, null, 0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Even with that level in force before the service has run, the cancelled row still leaves
        // the list.
        assertTrue(downloading.musicListAdapter.getData().isEmpty());
    }
}
