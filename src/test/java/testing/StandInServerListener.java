/*
 * testRunStarted writes three short WAV tones into a temp folder, then starts the server on it;
 * copy gives each test a private file of a tone, and testRunFinished stops the server when the
 * whole run ends.
 */
package testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Started by surefire before any test: makes a small catalogue of tones, starts the stand-in server
 * on a free loopback port and points the app at it through the "app.server" setting. Tests read
 * the catalogue folder from "app.catalogue".
 */
public class StandInServerListener extends RunListener {

    /**
     * Also the file names of the tones; ScreensTestBase splits each at " - " into author and
     * title.
     */
    public static final String[] SONGS = {"Alice Band - Morning Light", "Bob Stone - Night Drive", "Carol Keys - Light Rain"};

    @Override
    public void testRunStarted(Description description) throws Exception {
        File dir = Files.createTempDirectory("catalogue").toFile();
        for (int i = 0; i < SONGS.length; i++) {
            // At 8000 one-byte samples a second, tone i lasts 3 + i seconds: 3, 4 and 5.
            byte[] pcm = new byte[8000 * (3 + i)];
            for (int j = 0; j < pcm.length; j++) {
                // Tone i is a sine of 440 × (i + 1) Hz (440, 880 and 1320) with a peak of 60 out
                // of the signed byte's 127.
                pcm[j] = (byte) (60 * Math.sin(j * (i + 1) * 2 * Math.PI * 440 / 8000));
            }
            // 8 kHz, 8-bit, mono, signed samples; the byte order does not matter for one-byte
            // samples.
            AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
            // With one byte per frame, the frame count is the array length.
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length),
                    AudioFileFormat.Type.WAVE, new File(dir, SONGS[i] + ".wav"));
        }
        System.setProperty("app.catalogue", dir.getPath());
        // Port 0 takes a free port; start returns the URL that tests read back from app.server.
        System.setProperty("app.server", StandInServer.start(dir, 0));
    }

    /** Tone n copied into the running test's own folder: a song file the app may delete. */
    public static File copy(int n) {
        try {
            // Robolectric's temp directory for the running test, so the app may delete the file
            // without touching the catalogue.
            Path dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("songs");
            return Files.copy(new File(System.getProperty("app.catalogue"), SONGS[n] + ".wav").toPath(),
                    dir.resolve(SONGS[n] + ".wav"), StandardCopyOption.REPLACE_EXISTING).toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        StandInServer.stop();
    }
}
