/*
 * Connects an UpdatePopup to its layout by storing the message and OK text views and sending the
 * OK and close buttons to clickView. The OK view is both a field and a click target, so it is
 * found once and used for both. unbind clears the fields and listeners and may run only once.
 */
package com.free.mp3.activity.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mp3.download.music.downloader.download.mp3.free.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePopup_ViewBinding implements Unbinder {
    public UpdatePopup target;

    public View okView;

    public View closeView;

    public UpdatePopup_ViewBinding(UpdatePopup target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.castView(Utils.findRequiredView(source, R.id.rc, "field 'mTvName'"), R.id.rc, "field 'mTvName'", TextView.class);
        // One lookup serves the mTvOk field and the click wiring. The description names both uses,
        // so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.rf, "field 'mTvOk' and method 'clickView'");
        // The same view is cast to TextView for the field, while okView keeps it as a plain View
        // for detaching its listener later.
        target.mTvOk = Utils.castView(view, R.id.rf, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        // The close button has no field; it is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.it, "method 'clickView'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any second call throws at the check above.
        this.target = null;

        target.mTvName = null;
        target.mTvOk = null;

        // Removing the listeners drops their reference to the popup held by the views.
        okView.setOnClickListener(null);
        okView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
