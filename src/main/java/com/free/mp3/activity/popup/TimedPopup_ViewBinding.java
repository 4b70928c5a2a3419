/*
 * Connects a TimedPopup to its layout and holds the OK button's logic. A click reads the minutes
 * typed in the field, turns them into seconds, starts the music service's timer through the
 * activity held by the popup's listener, saves the timing type and marks the custom option
 * selected. The popup is dismissed after every click, even when nothing was entered.
 */
package com.free.mp3.activity.popup;

import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.free.mp3.activity.TimedActivity;
import com.free.mp3.base.BaseApp;
import com.mp3.download.music.downloader.download.mp3.free.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.listeners.TimedPopupCallback;
import app.common.PrefsUtils;

public class TimedPopup_ViewBinding implements Unbinder {
    public TimedPopup target;

    public View okView;

    public TimedPopup_ViewBinding(TimedPopup target, View source) {
        this.target = target;

        View view;
        // Binds the minutes field that the click handler reads.
        target.mEtName = Utils.castView(Utils.findRequiredView(source, R.id.fd, "field 'mEtName'"), R.id.fd, "field 'mEtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rf, "method 'clickView'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // An empty field skips straight to dismiss, so no timer is set.
                if (clickedView.getId() == R.id.rf && !TextUtils.isEmpty(target.mEtName.getText().toString())) {
                    TimedPopup.TimedListener listener = target.listener;
                    if (listener != null) {
                        // Entered minutes converted to seconds
                        long seconds = Long.parseLong(target.mEtName.getText().toString()) * 60L;
                        // The listener must be a TimedPopupCallback for this cast to succeed. Its
                        // activity supplies both the music service and the views.
                        TimedActivity activity = ((TimedPopupCallback) listener).activity;
                        // An entry of 5 gives 300 seconds and starts the timer. An entry of 0
                        // gives 0 seconds, so nothing is set, saved or selected.
                        if (seconds != 0L) {
                            try {
                                // setTimer is declared to throw RemoteException. It is caught and
                                // printed, and the preference and selection below still run.
                                activity.musicService.setTimer(seconds);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            // Stores timing type 6 under the TIMEING_TYPE key so the custom choice
                            // is remembered.
                            PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 6);
                            activity.binding.customCheck.setSelected(true);
                        }
                    }
                }
                // Runs on every path, including empty input or a missing listener.
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        TimedPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After the target is cleared, a repeated unbind throws at the check above.
        this.target = null;

        target.mEtName = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
