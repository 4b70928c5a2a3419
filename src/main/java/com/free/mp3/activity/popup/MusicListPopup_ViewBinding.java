/*
 * Connects a MusicListPopup to its inflated layout by finding its list, cancel text and add-all
 * row and storing them on the popup. No click listeners are set here, because MusicListPopup adds
 * its own in initContentView.
 */
package com.free.mp3.activity.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mp3.download.music.downloader.download.mp3.free.R;

import butterknife.internal.Utils;

public class MusicListPopup_ViewBinding implements Unbinder {
    public MusicListPopup target;

    public MusicListPopup_ViewBinding(MusicListPopup target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent and castView throws when the view has
        // another type, so a wrong layout fails here.
        target.mRvList = Utils.castView(Utils.findRequiredView(source, R.id.nf, "field 'mRvList'"), R.id.nf, "field 'mRvList'", RecyclerView.class);
        target.mTvCancel = Utils.castView(Utils.findRequiredView(source, R.id.r6, "field 'mTvCancel'"), R.id.r6, "field 'mTvCancel'", TextView.class);
        target.mAddAll = Utils.castView(Utils.findRequiredView(source, R.id.ry, "field 'mAddAll'"), R.id.ry, "field 'mAddAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MusicListPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of quietly nulling the
        // fields again.
        this.target = null;

        target.mRvList = null;
        target.mTvCancel = null;
        target.mAddAll = null;
    }
}
