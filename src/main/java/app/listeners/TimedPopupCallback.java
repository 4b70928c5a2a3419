/*
 * Holds the TimedActivity that a TimedPopup reports to through its TimedListener interface.
 */
package app.listeners;

import com.free.mp3.activity.TimedActivity;
import com.free.mp3.activity.popup.TimedPopup;

public final class TimedPopupCallback implements TimedPopup.TimedListener {
    public final TimedActivity activity;

    public TimedPopupCallback(TimedActivity activity) {
        this.activity = activity;
    }
}
