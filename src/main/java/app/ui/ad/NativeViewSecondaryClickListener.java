/*
 * Handles another click target of a native ad view with the same logic as the primary listener. It
 * launches the promoted package if it is installed, or else opens its app store page.
 */
package app.ui.ad;

import android.view.View;

import com.free.mp3.ads.NativeView;

import ads.util.AppUtils;
import app.common.IntentLauncher;

public final class NativeViewSecondaryClickListener implements View.OnClickListener {
    public final NativeView nativeView;

    public NativeViewSecondaryClickListener(NativeView nativeView) {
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
