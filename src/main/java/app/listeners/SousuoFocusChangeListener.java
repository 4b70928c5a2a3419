/*
 * Reacts to focus changes on the search screen. Losing focus hides the soft keyboard, and gaining
 * focus saves the current input text to the search history through the presenter.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.free.mp3.activity.SousuoActivity;

public final class SousuoFocusChangeListener implements View.OnFocusChangeListener {
    public final SousuoActivity activity;

    public SousuoFocusChangeListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is first shown for the search input and then hidden for this view's
                // window; any exception from either call is swallowed and the method returns.
                inputMethodManager.showSoftInput(activity.binding.searchInput, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        // History is saved only when a presenter exists and the text is non-null, so empty text
        // still reaches saveSearchHistory.
        if (activity.presenter != null && activity.binding.searchInput.getText() != null) {
            activity.presenter.saveSearchHistory(activity.binding.searchInput.getText().toString());
        }
    }
}
