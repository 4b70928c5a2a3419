/*
 * Makes a click on the search screen's back view act like a system back press by calling
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SousuoActivity;

public final class SousuoBackClickListener implements View.OnClickListener {
    public final SousuoActivity activity;

    public SousuoBackClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
