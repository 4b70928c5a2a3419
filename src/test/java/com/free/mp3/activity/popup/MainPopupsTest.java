/*
 * Checks the popups that MainActivity shows on opening, driven by fields set on
 * app.getFirstEntity() and by prefs values. Each test changes the config or the prefs, opens the
 * main screen through openMain and works on the popup it returns, or on the latest AlertDialog for
 * a forced update. Store visits are recognised by the started Intent's data ending in
 * "details?id=" and the package name.
 */
package com.free.mp3.activity.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.view.StarView;
import com.free.mp3.entity.FirstEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.common.PrefsUtils;
import start.Device;
import testing.ScreensTestBase;

/** Issue 7 job 6: the update and rating popups the server's config brings up on the main screen. */
public class MainPopupsTest extends ScreensTestBase {

    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Device.mediaStore();
    }

    View openMain() {
        // Returns whatever popup is showing once the main screen has opened.
        open(MainActivity.class, new Intent(app, MainActivity.class));
        return popup();
    }

    @Test
    public void updatePromptOnlyOpensTheStoreForANewVersion() {
        FirstEntity config = app.getFirstEntity();
        // With prompt_type 1 the popup shows prompt_content, and R.id.rf only closes it without
        // starting anything.
        config.setPrompt_type(1);
        config.setPrompt_content("Please update");
        View popup = openMain();
        assertEquals("Please update", ((TextView) popup.findViewById(R.id.rc)).getText().toString());
        click(popup.findViewById(R.id.rf));
        assertNull(popup());
        assertNull(started());

        // The same config object is changed, so the second opening reads prompt_type 0 and upgrade
        // 5, and R.id.rf now starts an ACTION_VIEW Intent to the store.
        config.setPrompt_type(0);
        config.setUpgrade(5);
        config.setUpgrade_message("Version 5 is out");
        popup = openMain();
        assertEquals("Version 5 is out", ((TextView) popup.findViewById(R.id.rc)).getText().toString());
        click(popup.findViewById(R.id.rf));
        assertNull(popup());
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndOpensTheStore() {
        // mandatory_up 1 together with packageName set to this app's own package brings up a
        // dialog that cannot be cancelled and whose positive button opens the store.
        app.getFirstEntity().setMandatory_up(1);
        app.getFirstEntity().setMandatory_content("This version is no longer served");
        app.getFirstEntity().setPackageName(app.getPackageName());
        openMain();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("This version is no longer served", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(started().getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    /** Second visit: the rating popup, its OK ignored while the stars play their intro. */
    View rate(int x) throws Exception {
        // RATINGMAIN_ at 1 and RATINGGO false make this opening show the rating popup.
        PrefsUtils.putValue(app, "RATINGMAIN_", 1);
        PrefsUtils.putValue(app, "RATINGGO", false);
        View popup = openMain();
        StarView stars = popup.findViewById(R.id.p8);
        click(popup.findViewById(R.id.rf));
        // The first R.id.rf click comes while the stars are animating, so the popup stays shown.
        assertTrue(popup.isShown());
        Device.idleUntil(() -> !stars.isAnimating());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x tenths of viewWidth, for example x 9 at 90 percent of the
        // width and x 5 at half of it.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * stars.viewWidth / 10f, 1, 0));
        click(popup.findViewById(R.id.rf));
        assertNull(popup());
        // Whatever the rating, confirming closes the popup and sets RATINGGO to true.
        assertTrue(PrefsUtils.getBoolean(app, "RATINGGO", false));
        return popup;
    }

    @Test
    public void fiveStarsOpenTheStoreFewerThankTheUser() throws Exception {
        // A touch at 9 tenths opens the store.
        rate(9);
        assertTrue(started().getDataString().endsWith("details?id=" + app.getPackageName()));

        // A touch at half the width starts nothing and only shows good_toast.
        rate(5);
        assertNull(started());
        assertEquals(app.getString(R.string.good_toast), toast());
    }
}
