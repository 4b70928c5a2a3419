/*
 * Receives a Boolean from an Rx stream. On true it starts the presenter's loader and then runs
 * importOnFirstLaunch; on false it does nothing.
 */
package app.listeners;

import com.free.mp3.activity.MainActivity;

public final class ImportOnFirstLaunchConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final MainActivity activity;

    public ImportOnFirstLaunchConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object o) {
        // A value that is not a Boolean throws ClassCastException, and null throws when it is
        // unboxed.
        Boolean granted = (Boolean) o;
        if (granted) {
            activity.presenter.startLoader(activity);
            activity.importOnFirstLaunch();
        }
    }
}
