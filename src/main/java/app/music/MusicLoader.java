/*
 * CursorLoader over MediaStore's external audio table. It passes no selection, so every audio row
 * is loaded, in MediaStore's default audio sort order, with the fixed column set below.
 */
package app.music;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the device's audio from MediaStore with the columns MusicLoaderCallbacks reads; the
 * callbacks drop what is not music or shorter than 30 s.
 */
public class MusicLoader extends CursorLoader {
    /**
     * The cursor offers exactly these columns, so adding or removing one changes what the readers
     * of the cursor can find and must stay in step with them.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.IS_MUSIC,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION
    };

    public MusicLoader(Context context) {
        // A null selection and null arguments load every row, and any filtering happens after
        // loading.
        super(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }
}
