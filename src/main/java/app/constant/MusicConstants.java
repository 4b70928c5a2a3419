/*
 * Holds fixed song-list ids and the music directory path. MUSIC_DIR is built when the class first
 * loads, so BaseApp.getInstance() must already return the running app; the directory is turned
 * into text and ".iMusic/" is appended to it.
 */
package app.constant;

import android.os.Environment;

import com.free.mp3.base.BaseApp;

public class MusicConstants {
    public static final String MUSIC_DIR;
    public static final Long DOWNLOAD_LIST_ID = 1L;
    public static final Long TYPE_2 = 2L;
    public static final Long RECENT_LIST_ID = 3L;
    public static final Long TYPE_4 = 4L;
    public static final Long RECENT_MV_LIST_ID = 1005L;
    // the seeded song list that holds downloads
    public static final Long downloadListId = DOWNLOAD_LIST_ID;

    static {
        MUSIC_DIR = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                + ".iMusic/";
    }

}
