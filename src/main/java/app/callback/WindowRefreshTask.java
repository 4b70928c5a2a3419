package app.callback;

import com.free.mp3.base.BaseActivity;

/**
 * Posted runnable; activity.loadPopup must be non-null when it runs.
 */
public final class WindowRefreshTask implements Runnable {
    public final BaseActivity activity;

    public WindowRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadPopup.dismiss();
    }
}
