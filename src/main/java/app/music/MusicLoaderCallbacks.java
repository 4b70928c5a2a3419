/*
 * Loads device audio through the framework LoaderManager and turns each cursor into a list of
 * local MusicEntity items for a callback. onCreateLoader supplies a MusicLoader for the stored
 * context. onLoadFinished keeps only music rows of at least 30 seconds and maps their MediaStore
 * columns. The same list instance is cleared and refilled on each load, so a caller that keeps it
 * will see it change on the next load.
 */
package app.music;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import app.ads.AdUtils;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.ArrayList;

public class MusicLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    public final Context context;
    public final ArrayList<MusicEntity> musicList;
    /**
     * Called once for each non-null cursor, with the shared list; a null cursor skips the call.
     */
    public final ValueCallback<ArrayList<MusicEntity>> resultCallback;

    public MusicLoaderCallbacks(Context context, ValueCallback<ArrayList<MusicEntity>> resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
        musicList = new ArrayList<>();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        // The loader id and arguments are ignored, so every id gets the same kind of loader.
        return new MusicLoader(context);
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {

        Cursor loadCursor = (Cursor) cursor;
        if (loadCursor != null) {
            musicList.clear();
            while (loadCursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column, so the cursor must contain every
                // column read below; rows with IS_MUSIC 0 are dropped.
                int isMusic = loadCursor.getInt(loadCursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                if (isMusic == 0) {
                    continue;
                }
                long duration = loadCursor.getLong(loadCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                // Durations are in milliseconds: 29,999 is skipped and 30,000 is kept.
                if (duration < 30 * 1000) {
                    continue;
                }
                long id = loadCursor.getLong(loadCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String title = loadCursor.getString(loadCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = loadCursor.getString(loadCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String album = loadCursor.getString(loadCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long albumId = loadCursor.getLong(loadCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String url = loadCursor.getString(loadCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String fileName = loadCursor.getString(loadCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                long fileSize = loadCursor.getLong(loadCursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                // url gets this content URI, for example the external audio URI with /42 appended
                // for id 42, while path keeps the raw DATA file path.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

                MusicEntity musicEntity = new MusicEntity();
                musicEntity.setId(String.valueOf(id));
                // Local items get an empty is_my value; the local flag is set below, and the
                // duration is formatted by AdUtils.formatDurationHms.
                musicEntity.setIs_my("");
                musicEntity.setTitle(title);
                musicEntity.setAuthor(artist);
                musicEntity.setAlbum(album);
                musicEntity.setTime(AdUtils.formatDurationHms(duration));
                musicEntity.setAlbumId(String.valueOf(albumId));
                musicEntity.setUrl(contentUri.toString());
                musicEntity.setPath(url);
                musicEntity.setFileName(fileName);
                musicEntity.setFileSize(fileSize);
                musicEntity.setIsLocalMusic(true);

                musicList.add(musicEntity);
            }
            resultCallback.onReceiveValue(musicList);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
