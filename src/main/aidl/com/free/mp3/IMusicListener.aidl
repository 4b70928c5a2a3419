package com.free.mp3;

import com.free.mp3.entity.greendao.MusicEntity;

// PlayerService -> client hooks.
interface IMusicListener {
    void onMusicChanged(in MusicEntity musicEntity);
    void onPlayStateChanged(boolean playing);
    void onRepeatModeChanged(int repeatMode);
    void onProgressChanged(long position, long bufferedPosition, long duration);
    void onSleepTimerChanged(long remainingMillis);
}
