/*
 * Cover holder shared between the player and its listeners.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the player's current cover and tells the given listener when a new one arrives.
 */
public class PlayerEvents {

    public interface Listener {
        void onEvent(PlayerEvents playerEvents);
    }

    public final Context context;
    public Bitmap cover;

    public PlayerEvents(Context context) {
        this.context = context;
    }

    /**
     * The bitmap is stored before the listener is called, so a listener reading cover from the
     * passed PlayerEvents sees the new picture; a null bitmap is stored as is.
     */
    public void updateCover(Listener listener, Bitmap bitmap) {
        this.cover = bitmap;
        listener.onEvent(this);
    }
}
