/*
 * Empty finish callback for the search screen's edit popup; a single stateless INSTANCE is shared.
 */
package app.listeners;

import com.free.mp3.activity.popup.EditPopup.EditListener;

public final class SousuoEditPopupCallback implements EditListener {
    public static final SousuoEditPopupCallback INSTANCE = new SousuoEditPopupCallback();

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        // No action needed.
    }
}
