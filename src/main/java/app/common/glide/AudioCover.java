package app.common.glide;

import android.content.Context;

import java.util.Objects;

/**
 * A song whose embedded picture is its cover. Glide loads it through AudioCoverLoader; two covers
 * of the same uri are the same image.
 */
public class AudioCover {
    public Context context;
    public String uri;

    public AudioCover(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        // Two covers with null uris are equal too, since Objects.equals treats two nulls as equal.
        return o instanceof AudioCover && Objects.equals(uri, ((AudioCover) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }
}
