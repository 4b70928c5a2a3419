/*
 * Click handler bound to one SousuoActivity, whose reference is final and set once in the
 * constructor.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SousuoActivity;

public final class SousuoSearchClickListener implements View.OnClickListener {
    public final SousuoActivity activity;

    public SousuoSearchClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Runs the activity's search again on click; all search logic lives in search().
        this.activity.search();
    }
}
