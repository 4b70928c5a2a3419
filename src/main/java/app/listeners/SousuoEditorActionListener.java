/*
 * Runs the search activity's search when the keyboard's search action fires on the input field.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.free.mp3.activity.SousuoActivity;

public final class SousuoEditorActionListener implements TextView.OnEditorActionListener {
    public final SousuoActivity activity;

    public SousuoEditorActionListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // For other actions it returns false, so the default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Returning true marks the search action as consumed, so no default editor handling runs
        // for it.
        activity.search();
        return true;
    }
}
