package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import testing.Services;

/**
 * Starts the app as a user would (README, "Start"): run only by name, mvn -q test -Dtest=StartApp.
 * The stand-in server is started by surefire's listener, which points the app at it (app.server).
 * The device holds three local songs. Prints what the main screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server: " + System.getProperty("app.server"));
        // Granted before the app starts, so its storage access needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        // SONGS is static; clearing it keeps songs from an earlier test in the same JVM out of the
        // store.
        Device.SONGS.clear();
        String[] songs = {"Alice Band - Morning Light", "Bob Stone - Night Drive", "Carol Keys - Light Rain"};
        for (int i = 0; i < songs.length; i++) {
            File file = new File(music, songs[i] + ".wav");
            // Each song gets its own pitch (i+1 times 440 Hz) and lasts 40 s, which matches the
            // 40000 ms given to addSong.
            tone(file, 40, i + 1);
            String[] parts = songs[i].split(" - ");
            // Names read "artist - title", so parts[1] is the title and parts[0] the artist, in
            // addSong's order.
            Device.addSong(parts[1], parts[0], 40000, file);
        }
        Device.mediaStore();
        // Started before launch, so the screens' bindService calls find the services.
        Services.start();

        MainActivity main = Device.open(Device.launch()).get();
        Device.idleUntil(() -> main.musicListAdapter.getData().size() == songs.length);

        System.out.println("Main screen (" + main.getClass().getSimpleName() + ")");
        StringBuilder buttons = new StringBuilder();
        buttons(main.getWindow().getDecorView(), buttons);
        System.out.println("  buttons:" + buttons);
        System.out.println("  song lists (" + main.songListAdapter.getData().size() + "):");
        for (SongListEntity list : main.songListAdapter.getData()) {
            System.out.println("    " + list.getName());
        }
        System.out.println("  songs (" + main.musicListAdapter.getData().size() + "):");
        for (MusicEntity song : main.musicListAdapter.getData()) {
            System.out.println("    " + song.getTitle() + " - " + song.getAuthor());
        }

        View root = main.getWindow().getDecorView();
        // With GraphicsMode NATIVE, draw produces real pixels at the size the decor view was given
        // by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-main.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Each visible clickable view, named by its description or its texts. */
    static void buttons(View view, StringBuilder out) {
        // Hidden views and their children are skipped, and so are RecyclerViews, so list rows are
        // not reported as buttons.
        if (view.getVisibility() != View.VISIBLE || view instanceof androidx.recyclerview.widget.RecyclerView) return;
        // A clickable view is reported once with its label and is not searched further, so
        // clickables nested inside it are not listed separately.
        if (view.hasOnClickListeners()) {
            StringBuilder label = new StringBuilder();
            texts(view, label);
            // The content description wins; otherwise the label is every text below the view
            // joined by spaces, and each entry is appended as " [label]".
            out.append(" [").append(view.getContentDescription() != null ? view.getContentDescription() : label.toString().trim()).append("]");
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void texts(View view, StringBuilder out) {
        // Collects texts and descriptions depth first, each followed by a space; the caller trims
        // the last one.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view.getContentDescription() != null) out.append(view.getContentDescription()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A sine tone of the given seconds (8 kHz, 8 bit, mono). */
    static void tone(File file, int seconds, int pitch) throws Exception {
        // 8000 samples per second at one byte each, so 40 s gives 320000 bytes.
        byte[] pcm = new byte[8000 * seconds];
        for (int j = 0; j < pcm.length; j++) {
            // The frequency is pitch × 440 Hz at 8000 Hz sampling, so pitch 3 gives 1320 Hz, below
            // the 4000 Hz limit. An amplitude of 60 stays within the signed 8-bit range of 127.
            pcm[j] = (byte) (60 * Math.sin(j * pitch * 2 * Math.PI * 440 / 8000));
        }
        // 8000 Hz, 8 bits, mono, signed; the little-endian flag has no effect on one-byte samples.
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        // The stream length counts frames, which equal bytes for 8-bit mono.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length), AudioFileFormat.Type.WAVE, file);
    }
}
