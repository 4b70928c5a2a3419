/*
 * Reacts to audio focus changes for the playback service. A duckable loss lowers the player volume
 * to 0.3, and a transient or permanent loss pauses playback. Regaining focus sets the volume back
 * to 1.0 and resumes. All actions go through the PlayerService given at construction, and other
 * focus codes are ignored.
 */
package app.playback;

import android.media.AudioManager;

import app.common.DebugLog;
import com.free.mp3.fuwu.PlayerService;

import java.util.Objects;

/**
 * 处理音频焦点改变的监听器
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public AudioFocusListener(PlayerService mPlayerService) {
        this.service = mPlayerService;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Objects.requireNonNull(this.service);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // 瞬间丢失焦点
                DebugLog.logDebug("瞬间丢失焦点=========");
                // The lowered volume stays in place until AUDIOFOCUS_GAIN arrives, because that is
                // the only branch that sets it back to 1.0.
                this.service.player.setVolume(0.3f); // 降低音量
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 短暂丢失焦点
                DebugLog.logDebug("短暂丢失焦点=========");
                this.service.pause(); // 暂停音乐
                break;
            case AudioManager.AUDIOFOCUS_LOSS: // 永久丢失焦点
                DebugLog.logDebug("永久丢失焦点=========");
                this.service.pause(); // 暂停音乐
                break;
            case AudioManager.AUDIOFOCUS_GAIN: // 重新获得焦点
                this.service.player.setVolume(1.0f); // 恢复音量
                this.service.play(); // 恢复播放
                DebugLog.logDebug("重新获得焦点=========");
                break;
        }
        // For AUDIOFOCUS_LOSS this runs after the switch case, so pause is called twice for that
        // code.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            DebugLog.logDebug("瞬间不知道为啥丢失=========");
            this.service.pause();
        }
    }

    public final PlayerService service; // 服务对象
}
