package app.callback;

import android.view.View;

import com.free.mp3.base.BasePopup;

/**
 * Popup counterpart of FullscreenListener: each system UI visibility change reapplies flag value
 * 7938 to the popup's content view.
 */
public final class PopupFullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final BasePopup popup;

    public PopupFullscreenListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        this.popup.getContentView().setSystemUiVisibility(7938);
    }
}
