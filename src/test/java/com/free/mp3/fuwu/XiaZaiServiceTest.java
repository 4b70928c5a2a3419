package com.free.mp3.fuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.PlayActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.PrefsUtils;
import app.constant.MusicConstants;
import app.playback.SaveDownloadedMusic;
import testing.StandInServerListener;

@RunWith(RobolectricTestRunner.class)
public class XiaZaiServiceTest extends ServiceTestBase {

    private static File file(MusicEntity music) {
        return new File(MusicConstants.MUSIC_DIR + music.getId());
    }

    private static long served(int i) {
        return new File(System.getProperty("app.catalogue"), StandInServerListener.SONGS[i] + ".wav").length();
    }

    @Test
    public void downloadFromPlayScreenAndEditPopupSavesFilesThatPlayFromDisk() throws Exception {
        PrefsUtils.putValue(app, "DOWNLOAD_COUNT", 1);
        MusicEntity first = song(0);
        MusicEntity second = song(1);
        MusicActivity list = open(MusicActivity.class, 3);
        list.showQueue(new ArrayList<>(Arrays.asList(first, second)));
        list.musicListAdapter.getOnItemClickListener().onItemClick(list.musicListAdapter, null, 0);

        PlayActivity play = open(PlayActivity.class, 0);
        play.findViewById(R.id.jv).performClick();
        assertEquals(0, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 20));
        list.musicListAdapter.getOnItemChildClickListener().onItemChildClick(list.musicListAdapter, null, 1);
        list.editPopup.getContentView().findViewById(R.id.jv).performClick();
        // With reward ads off the used-up allowance does not stop the download.
        assertEquals(-1, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 20));

        await("both files", () -> downloadService.tasks.isEmpty()
                && file(first).length() == served(0) && file(second).length() == served(1));
        MusicActivity downloads = open(MusicActivity.class, 1);
        await("the download list", () -> downloads.musicListAdapter.getData().size() == 2);
        int row = second.getId().equals(downloads.musicListAdapter.getData().get(0).getId()) ? 0 : 1;
        downloads.musicListAdapter.getOnItemClickListener().onItemClick(downloads.musicListAdapter, null, row);
        assertEquals(file(second).getPath(), playerService.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void cancelAndRetryFromDownloadingScreen() throws Exception {
        MusicEntity music = song(2);
        // A download the app had started before.
        new SaveDownloadedMusic(downloadService, music, false).apply(music);
        MusicActivity downloading = open(MusicActivity.class, 4);
        await("the downloading list", () -> downloading.musicListAdapter.getData().size() == 1);

        // Retry, then cancel before the URL comes back: no task is left and nothing is written.
        downloading.musicListAdapter.getOnItemClickListener().onItemClick(downloading.musicListAdapter, null, 0);
        assertTrue(downloadService.tasks.containsKey(music.getId()));
        downloading.musicListAdapter.getOnItemChildClickListener().onItemChildClick(downloading.musicListAdapter, null, 0);
        assertTrue(downloadService.tasks.isEmpty());
        assertTrue(downloading.musicListAdapter.getData().isEmpty());
        long end = System.currentTimeMillis() + 2000;
        await("the cancelled request", () -> System.currentTimeMillis() > end);
        assertFalse(file(music).exists());

        // Retry from the reopened screen: progress reaches the row and the finished row leaves.
        MusicActivity again = open(MusicActivity.class, 4);
        await("the downloading list", () -> again.musicListAdapter.getData().size() == 1);
        MusicEntity row = again.musicListAdapter.getData().get(0);
        again.musicListAdapter.getOnItemClickListener().onItemClick(again.musicListAdapter, null, 0);
        await("the download", () -> again.musicListAdapter.getData().isEmpty());
        assertEquals(served(2), file(music).length());
        assertTrue(row.getProgress(), row.getProgress().endsWith("/" + row.getProgress().split("/")[0]));
    }
}
