package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.free.mp3.activity.SousuoActivity;

import app.music.playlist.SearchPresenter;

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
        ((SearchPresenter) activity.presenter).suggest(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
