/*
 * Opens the app store page for the package name of BaseApp's first entity, with the application
 * instance as context; one stateless INSTANCE is shared.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.base.BaseApp;

import app.common.IntentLauncher;

public final class MainRateAppListener implements View.OnClickListener {
    public static final MainRateAppListener INSTANCE = new MainRateAppListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IntentLauncher.openAppStore(BaseApp.getInstance(), BaseApp.getInstance().getFirstEntity().getPackageName());
    }
}
