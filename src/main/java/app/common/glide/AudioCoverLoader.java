package app.common.glide;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Reads an AudioCover's embedded picture with MediaMetadataRetriever. A song without one fails the
 * load, so the request shows its error drawable.
 */
public class AudioCoverLoader implements ModelLoader<AudioCover, InputStream>, ModelLoaderFactory<AudioCover, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(AudioCover model, int width, int height, Options options) {
        // The key is the uri alone, so covers with equal uris share cache entries. String.valueOf
        // turns a null uri into the text null.
        return new LoadData<>(new ObjectKey(String.valueOf(model.uri)), new Fetcher(model));
    }

    @Override
    public boolean handles(AudioCover model) {
        // Every AudioCover is accepted; a bad uri fails later, in loadData.
        return true;
    }

    @Override
    public ModelLoader<AudioCover, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // The factory returns itself, since the loader keeps no state.
        return this;
    }

    @Override
    public void teardown() {
    }

    public static class Fetcher implements DataFetcher<InputStream> {
        public final AudioCover cover;

        public Fetcher(AudioCover cover) {
            this.cover = cover;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // Runs synchronously on the thread Glide calls it from, and reports exactly one of
            // onDataReady or onLoadFailed.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(cover.context, Uri.parse(cover.uri));
                byte[] picture = retriever.getEmbeddedPicture();
                if (picture == null) {
                    callback.onLoadFailed(new FileNotFoundException("No embedded picture in " + cover.uri));
                } else {
                    callback.onDataReady(new ByteArrayInputStream(picture));
                }
            } catch (RuntimeException e) {
                callback.onLoadFailed(e);
            } finally {
                // release runs on every path. Its own exception is swallowed, so it cannot replace
                // the result already reported.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from the device, which its automatic disk strategy
            // uses to decide what to cache.
            return DataSource.LOCAL;
        }
    }
}
