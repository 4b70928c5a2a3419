/*
 * Handles a click on the promoted app in a native ad view. If the app's package is installed, it
 * launches the app; otherwise it opens the app store page for that package name.
 */
package app.ui.ad;

import android.view.View;

import com.free.mp3.ads.NativeView;

import ads.util.AppUtils;
import app.common.IntentLauncher;

public final class NativeViewPrimaryClickListener implements View.OnClickListener {
    public final NativeView nativeView;

    public NativeViewPrimaryClickListener(NativeView nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isPackageInstalled(nativeView.getContext(), nativeView.promotion.getPackagename())) {
            AppUtils.launchApp(nativeView.getContext(), nativeView.promotion.getPackagename());
        } else {
            IntentLauncher.openAppStore(nativeView.getContext(), nativeView.promotion.getPackagename());
        }
    }
}
