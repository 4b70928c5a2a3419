/*
 * Binds CreateSonglistPopup's views by hand in ButterKnife's Unbinder form. View fd becomes
 * mEtName. The OK view (rf) and the cancel view (r6) each get a debounced listener that forwards
 * to the popup's clickView, which tells them apart by id. unbind clears the field and both
 * listeners, and it throws if called a second time.
 */
package com.free.mp3.activity.popup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.download.music.downloader.download.mp3.free.R;

public class CreateSonglistPopup_ViewBinding implements Unbinder {
    public CreateSonglistPopup target;

    public View viewOk;
    public View viewCancel;

    public CreateSonglistPopup_ViewBinding(CreateSonglistPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fd, "field 'mEtName'");
        // castView throws if fd is not an EditText, so the layout and the field type must match.
        target.mEtName = Utils.castView(view, R.id.fd, "field 'mEtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rf, "method 'clickView'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.r6, "method 'clickView'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CreateSonglistPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;

        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
