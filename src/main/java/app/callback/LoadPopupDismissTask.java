package app.callback;

import com.free.mp3.base.BaseActivity;

/**
 * Runnable that dismisses the given activity's loadPopup when run; loadPopup must be non-null by
 * then.
 */
public final class LoadPopupDismissTask implements Runnable {
    public final BaseActivity activity;

    public LoadPopupDismissTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadPopup.dismiss();
    }
}
