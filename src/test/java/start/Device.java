/*
 * Stands in for the device in the start-up test. Songs added with addSong become rows of a content
 * provider registered under MediaStore's authority, and each song's id is its 1-based position in
 * SONGS. launch builds the launcher activity from the package's launch intent and returns the next
 * activity it starts; open then builds that intent as MainActivity. idleUntil alternates running
 * the main looper with 10 ms real sleeps until a condition holds, failing after 30 s. SONGS is
 * static and read live by every query, so callers clear it before adding songs.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.free.mp3.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The test device: a media store of local songs, the main looper run until a condition holds, and
 * the app opened from its launcher as a user would.
 */
public class Device {

    /** Rows of the device's media store: title, artist, duration ms, file. */
    public static final List<Object[]> SONGS = new ArrayList<>();

    /**
     * Rows keep insertion order, so a song's media id is its index plus one.
     */
    public static void addSong(String title, String artist, long durationMs, File file) {
        SONGS.add(new Object[]{title, artist, durationMs, file});
    }

    /** Registers the media store that the app's MusicLoader queries. */
    public static void mediaStore() {
        // Registered under MediaStore.AUTHORITY, so content resolver queries for MediaStore URIs
        // reach MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Runs the looper once before the first check, so a condition that already holds after
        // pending tasks returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            // Throws AssertionError so that JUnit reports the timeout as a test failure.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the intent it finds, since
        // getNextStartedActivity removes the intent it returns.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the launcher activity and returns the intent it opens next. */
    public static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity's class comes from the manifest, so this code does not name it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the launcher activity through resume; whatever it starts is then picked up
        // by nextStarted.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher).setup();
        return nextStarted();
    }

    public static ActivityController<MainActivity> open(Intent intent) throws InterruptedException {
        // The intent is built as MainActivity whatever component it names, and the looper then
        // runs its posted tasks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static class MediaProvider extends ContentProvider {
        /**
         * Default columns, used when the caller passes no projection.
         */
        static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.IS_MUSIC,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A null projection means all columns, as in the platform's content providers.
            if (projection == null) projection = COLUMNS;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < SONGS.size(); i++) {
                if (uri.getPathSegments().size() > 3 && !uri.getLastPathSegment().equals(String.valueOf(i + 1))) continue;
                Object[] song = SONGS.get(i);
                File file = (File) song[3];
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Audio.Media._ID: row[c] = i + 1; break;
                        case MediaStore.Audio.Media.IS_MUSIC: row[c] = 1; break;
                        case MediaStore.Audio.Media.TITLE: row[c] = song[0]; break;
                        case MediaStore.Audio.Media.ARTIST: row[c] = song[1]; break;
                        case MediaStore.Audio.Media.DURATION: row[c] = song[2]; break;
                        case MediaStore.Audio.Media.DATA: row[c] = file.getPath(); break;
                        case MediaStore.Audio.Media.DISPLAY_NAME: row[c] = file.getName(); break;
                        case MediaStore.Audio.Media.SIZE: row[c] = file.length(); break;
                        // Columns not modelled here read as 0, so every projection still yields a
                        // full row.
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is the 1-based id, so id 1 opens the first song's file,
            // read-only.
            File file = (File) SONGS.get(Integer.parseInt(uri.getLastPathSegment()) - 1)[3];
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every song is reported as WAV, which matches the files the start-up test writes.
            return "audio/wav";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Changes are not supported: insert returns null, and delete and update affect no
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
