/*
 * Connects a GoodPopup to its inflated layout: it looks up the star view and two buttons in the
 * source view, stores the star view on the popup and wires both buttons to the popup's clickView.
 * Each lookup throws at once if the id is missing, so a layout without these views fails during
 * binding rather than on a later click. unbind reverses the work and may run only once per
 * binding.
 */
package com.free.mp3.activity.popup;

import android.view.View;

import butterknife.Unbinder;

import com.free.mp3.activity.view.StarView;
import com.mp3.download.music.downloader.download.mp3.free.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodPopup_ViewBinding implements Unbinder {
    public GoodPopup target;

    /**
     * The button views are kept here so that unbind can detach their listeners after the target
     * has been cleared.
     */
    public View okView;

    public View cancelView;

    public GoodPopup_ViewBinding(GoodPopup target, View source) {
        this.target = target;

        View view;
        target.mStarView = Utils.castView(Utils.findRequiredView(source, R.id.p8, "field 'mStarView'"), R.id.p8, "field 'mStarView'", StarView.class);
        view = Utils.findRequiredView(source, R.id.rf, "method 'clickView'");
        okView = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding, so a double
        // tap reaches clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.r6, "method 'clickView'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GoodPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a second unbind call hits the null check
        // above and throws.
        this.target = null;

        target.mStarView = null;

        // Both listeners are removed because each anonymous listener holds the popup and would
        // otherwise keep it reachable from the views.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
