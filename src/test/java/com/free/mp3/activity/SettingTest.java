/*
 * Drives the settings screen and the feedback and sleep-timer screens it opens, checking each row
 * by the intent it starts, the toast it shows, the text it updates or the service state it sets.
 * The cache check plants a file in the cache directory and watches the size label before and after
 * clearing. Feedback is confirmed by reading the log file the test server writes, and the timer by
 * the player's remaining seconds.
 */
package com.free.mp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Test;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import server.StandInServer;
import start.Device;
import testing.ScreensTestBase;

/** Settings, the feedback screen it opens and the sleep timer screen. */
public class SettingTest extends ScreensTestBase {

    SettingActivity openSettings() {
        return open(SettingActivity.class, new Intent(app, SettingActivity.class));
    }

    @Test
    public void settingsRowsDoTheirJobs() throws Exception {
        File cached = new File(app.getCacheDir(), "cover.tmp");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // A 3 MB file makes the size label end in "M" before clearing.
            f.setLength(3 * 1024 * 1024);
        }
        SettingActivity screen = openSettings();
        assertEquals("V 1.0", screen.binding.versionText.getText().toString());
        assertTrue(screen.binding.cacheSizeText.getText().toString().endsWith("M"));
        click(screen.binding.clearCacheLayout);
        assertFalse(cached.exists());
        // Once the cache is cleared, the label formats zero as "0.00K".
        assertEquals("0.00K", screen.binding.cacheSizeText.getText().toString());

        click(screen.binding.timerFrame);
        assertEquals(TimedActivity.class.getName(), started().getComponent().getClassName());

        click(screen.binding.ratePanel);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate row opens a view intent whose address ends with the store's details query for
        // this package.
        assertTrue(store.getDataString().endsWith("details?id=" + app.getPackageName()));

        click(screen.binding.sharePanel);
        // The share intent arrives wrapped, with the actual send intent inside EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        // Taps nine times; after these the latest toast is the latest-version message.
        for (int tap = 1; tap < 10; tap++) {
            click(screen.binding.updateLayout);
        }
        assertEquals(app.getString(R.string.latest_version), toast());
        click(screen.binding.updateLayout);
    }

    @Test
    public void feedbackNeedsBothFieldsAndIsSentToTheServer() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.binding.feedbackFrame);
        BackFeedActivity screen = open(BackFeedActivity.class, started());
        View submit = screen.binding.topBar.binding.rightText;

        // An empty form asks for the email first, then the text once the email is set. The screen
        // stays open throughout.
        click(submit);
        assertEquals(app.getString(R.string.feedback_email_hint), toast());
        screen.binding.emailEdit.setText("ann@example.org");
        click(submit);
        assertEquals(app.getString(R.string.feedback_text_hint), toast());
        assertFalse(screen.isFinishing());

        // the server this JVM started logs what it receives (the sandbox sees another copy of its
        // class) to a file that other tests and runs write to too
        String text = "Please add a dark theme " + System.nanoTime();
        screen.binding.contentEdit.setText(text);
        click(submit);
        // The screen finishes only after the send, so waiting on it ensures the log line has been
        // written.
        Device.idleUntil(screen::isFinishing);
        assertTrue(Files.readAllLines(StandInServer.feedbackFile().toPath()).stream()
                .anyMatch(line -> line.contains("ann@example.org") && line.contains(text)));
        assertEquals(app.getString(R.string.feedback_success), toast());
    }

    @Test
    public void timerPresetsAndCustomMinutesSetTheServiceTimer() {
        SettingActivity settings = openSettings();
        click(settings.binding.timerFrame);
        TimedActivity screen = open(TimedActivity.class, started());
        assertTrue(screen.binding.offCheck.isSelected());

        View[] rows = {screen.binding.fiveMinutesLayout, screen.binding.tenMinutesLayout,
                screen.binding.fifteenMinutesLayout, screen.binding.thirtyMinutesLayout, screen.binding.sixtyMinutesLayout};
        View[] checks = {screen.binding.fiveMinutesCheck, screen.binding.tenMinutesCheck,
                screen.binding.fifteenMinutesCheck, screen.binding.thirtyMinutesCheck, screen.binding.sixtyMinutesCheck};
        int[] minutes = {5, 10, 15, 30, 60};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // one tick has passed since the timer started
            assertEquals(minutes[i] * 60L - 1, player.sleepTimerRemaining);
            assertTrue(checks[i].isSelected());
            assertFalse(screen.binding.offCheck.isSelected());
        }
        assertEquals(View.VISIBLE, screen.binding.remainingTimeText.getVisibility());
        // After the last preset, 3599 seconds shows as "59:59".
        assertEquals("59:59", screen.binding.remainingTimeText.getText().toString());

        click(screen.binding.offLayout);
        // Off sets the remaining time to -1 and hides the remaining-time label.
        assertEquals(-1L, player.sleepTimerRemaining);
        assertEquals(View.INVISIBLE, screen.binding.remainingTimeText.getVisibility());

        click(screen.binding.customLayout);
        assertTrue(screen.timedPopup.isShowing());
        screen.timedPopup.mEtName.setText("7");
        // Confirms the popup with seven minutes: 420 seconds less the first tick leaves 419, shown
        // as "06:59".
        click(screen.timedPopup.getContentView().findViewById(R.id.rf));
        assertEquals(7 * 60L - 1, player.sleepTimerRemaining);
        assertTrue(screen.binding.customCheck.isSelected());
        assertEquals("06:59", screen.binding.remainingTimeText.getText().toString());
    }
}
