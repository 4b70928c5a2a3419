package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.free.mp3.activity.SousuoActivity;

import java.util.Objects;

public final class SousuoEditorActionListener implements TextView.OnEditorActionListener {
    public final SousuoActivity activity;

    public SousuoEditorActionListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SousuoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // 3 is EditorInfo.IME_ACTION_SEARCH. For other actions it returns false, so the default
        // handling still runs.
        if (i != 3) {
            return false;
        }
        activity.search();
        return true;
    }
}
