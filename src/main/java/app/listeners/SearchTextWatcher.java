/*
 * Sends the search field's full text to the presenter's suggest on every change, including each
 * typed or deleted character. An emptied field sends an empty string. Nothing here delays or
 * removes duplicate calls.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.free.mp3.activity.SousuoActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SousuoActivity activity;

    public SearchTextWatcher(SousuoActivity sousuoActivity) {
        this.activity = sousuoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.presenter.suggest(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
