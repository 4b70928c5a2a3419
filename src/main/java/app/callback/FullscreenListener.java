package app.callback;

import android.view.View;
import android.view.Window;

import com.free.mp3.base.BaseActivity;

import java.util.Objects;

/**
 * Re-applies one fixed set of flags on every visibility change, so the system cannot keep the
 * window in another mode.
 */
public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseActivity activity;
    public final Window window;

    public FullscreenListener(BaseActivity companion, Window window) {
        this.activity = companion;
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        BaseActivity companion = this.activity;
        Window window = this.window;
        // Throws NullPointerException when built without an activity, though the activity is
        // otherwise unused.
        Objects.requireNonNull(companion);
        window.getDecorView().setSystemUiVisibility(7938);
    }
}
