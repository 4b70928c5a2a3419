/*
 * Deferred step that finishes with a shown ad view. If the activity is already destroyed or
 * finishing, it only detaches the view from its FrameLayout parent and stops. Otherwise it hands
 * the view to the manager's cleanupView with the final argument true.
 */
package app.admob;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import ads.callbacks.AdVisibilityCallback;

public final class ViewCleanupTask implements Runnable {
    public final AdmobManager owner;
    public final Activity activity;
    public final String adUnitId;
    public final View view;
    public final AdVisibilityCallback callback;

    public ViewCleanupTask(AdmobManager manager, Activity activity, String adUnitId, View view, AdVisibilityCallback callback) {
        super();
        this.owner = manager;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if(activity.isDestroyed() || activity.isFinishing()) {
            // The cast requires the parent, when present, to be a FrameLayout; a parent of another
            // type throws ClassCastException.
            FrameLayout frame = (FrameLayout) view.getParent();
            if (frame != null) {
                frame.removeView(view);
            }
            return;
        }
        owner.cleanupView(adUnitId, view, activity, callback, true);
    }
}
