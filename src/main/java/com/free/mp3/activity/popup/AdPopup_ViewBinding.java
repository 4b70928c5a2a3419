/*
 * Binds AdPopup's layout by hand in ButterKnife's Unbinder form. It casts view rc into mTvName and
 * attaches debounced click listeners to the confirm view (rf) and the cancel view (r6). unbind
 * releases the field and both listeners, and it may run only once.
 */
package com.free.mp3.activity.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.download.music.downloader.download.mp3.free.R;

public class AdPopup_ViewBinding implements Unbinder {
    public AdPopup target;

    public View viewOk;
    public View viewCancel;

    public AdPopup_ViewBinding(AdPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rc, "field 'mTvName'");
        target.mTvName = Utils.castView(view, R.id.rc, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rf, "method 'clickView'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Only the rf view reaches onAdConfirmed. The popup dismisses afterwards whether
                // or not a listener was set.
                if (clicked.getId() == R.id.rf) {
                    AdPopup.AdListener listener = target.listener;
                    if (listener != null) {
                        listener.onAdConfirmed();
                    }
                }
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.r6, "method 'clickView'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This listener sits on r6, so clicked carries id r6 and the rf check never
                // passes; a cancel click only dismisses.
                if (clicked.getId() == R.id.rf) {
                    AdPopup.AdListener listener = target.listener;
                    if (listener != null) {
                        listener.onAdConfirmed();
                    }
                }
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        AdPopup target = this.target;
        // A second unbind finds target null and throws, so a double release fails loudly instead
        // of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;

        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
