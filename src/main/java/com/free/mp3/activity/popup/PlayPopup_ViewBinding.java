/*
 * Connects a PlayPopup to its inflated layout by storing the native ad view and sending both
 * choice buttons to clickView. PlayPopup tells the two buttons apart by view id, so one shared
 * path serves both. unbind removes the listeners and may run only once.
 */
package com.free.mp3.activity.popup;

import android.view.View;

import butterknife.Unbinder;

import com.free.mp3.ads.NativeView;
import com.mp3.download.music.downloader.download.mp3.free.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayPopup_ViewBinding implements Unbinder {
    public PlayPopup target;

    public View negativeView;

    public View positiveView;

    public PlayPopup_ViewBinding(PlayPopup target, View source) {
        this.target = target;

        View view;
        // The view is cast to NativeView, so a view of any other type under this id throws during
        // binding.
        target.nativeView = Utils.castView(Utils.findRequiredView(source, R.id.ly, "field 'nativeView'"), R.id.ly, "field 'nativeView'", NativeView.class);
        // Id rg is the button that clickView maps to onPlayChoice(true).
        view = Utils.findRequiredView(source, R.id.rg, "method 'clickView'");
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        // Id r0 is the button that clickView maps to onPlayChoice(false).
        view = Utils.findRequiredView(source, R.id.r0, "method 'clickView'");
        negativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PlayPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so calling unbind again reaches the check above and throws.
        this.target = null;

        target.nativeView = null;

        // Detaching the listeners releases their reference to the popup, so it is no longer held
        // by the button views.
        positiveView.setOnClickListener(null);
        positiveView = null;
        negativeView.setOnClickListener(null);
        negativeView = null;
    }
}
