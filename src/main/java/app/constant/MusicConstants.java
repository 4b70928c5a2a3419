package app.constant;

import android.os.Environment;

import com.free.mp3.base.BaseApp;

public class MusicConstants {
    public static final String MUSIC_DIR;
    public static final Long TYPE_1 = 1L;
    public static final Long TYPE_2 = 2L;
    public static final Long TYPE_3 = 3L;
    public static final Long TYPE_4 = 4L;
    public static final Long TYPE_1005 = 1005L;
    // the seeded song list that holds downloads
    public static final Long downloadListId = TYPE_1;

    static {
        // No separator is added, so a directory /x/Music gives /x/Music.iMusic/. BaseApp must
        // exist when this class first loads.
        MUSIC_DIR = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                + ".iMusic/";
    }

}
