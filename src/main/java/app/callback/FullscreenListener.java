/*
 * Keeps a window in one fixed system UI mode: every visibility change reapplies flag value 7938 to
 * the decor view, overwriting what the system changed.
 */
package app.callback;

import android.view.View;
import android.view.Window;

import com.free.mp3.base.BaseActivity;

public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseActivity activity;
    public final Window window;

    public FullscreenListener(BaseActivity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        window.getDecorView().setSystemUiVisibility(7938);
    }
}
