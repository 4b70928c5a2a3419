/*
 * Maps media button key events from the media session onto PlayerService actions. Play/pause
 * toggles on the player's playWhenReady flag, next and previous skip tracks, and the separate play
 * and pause keys act only when they would change that flag. Only key-up events trigger anything.
 * Every path returns true, so all events are reported as handled, including other key codes.
 */
package app.playback;

import android.content.Intent;
import android.view.KeyEvent;

import app.common.DebugLog;
import com.free.mp3.fuwu.PlayerService;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import java.util.Objects;

public final class MediaButtonHandler implements MediaSessionConnector.MediaButtonEventHandler {

    public MediaButtonHandler(PlayerService mPlayerService) {
        this.service = mPlayerService;
    }

    /**
     * 处理媒体按钮
     */
    @Override
    public final boolean onMediaButtonEvent(Player player, Intent intent) {
        Objects.requireNonNull(this.service);
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        DebugLog.logDebug("==" + "在这里处理单击事件" + "==" + keyEvent.getKeyCode());
        // Returning true on ACTION_DOWN consumes the press, so one button press triggers a single
        // action on its release rather than two.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (!this.service.player.getPlayWhenReady()) {
                    this.service.play();
                    return true;
                }
                // Audio focus is released before pausing a user-initiated stop, so the focus
                // listener gets no later callback for this pause.
                this.service.audioManager.abandonAudioFocus(this.service.audioFocusListener);
                this.service.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                this.service.playNext();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                this.service.playPrevious();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (this.service.player.getPlayWhenReady()) {
                    return true;
                }
                this.service.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (!this.service.player.getPlayWhenReady()) {
                    return true;
                }
                this.service.audioManager.abandonAudioFocus(this.service.audioFocusListener);
                this.service.pause();
                return true;
        }
        return true;
    }

    public final PlayerService service;
}
