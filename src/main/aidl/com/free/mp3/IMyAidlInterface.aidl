package com.free.mp3;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.IMusicListener;

// PlayerService's binder.
interface IMyAidlInterface {
    MusicEntity play(in List<MusicEntity> playlist, int index);
    void addToQueue(in MusicEntity musicEntity);
    void removeMusic(in MusicEntity musicEntity);
    void playNext();
    void playPrevious();
    boolean playOrPause();
    boolean isPlaying();
    int changeRepeatMode();
    int getRepeatMode();
    void setTimer(long seconds);
    void seekTo(long position);
    long getDuration();
    long getCurrentPosition();
    long getBufferedPosition();
    MusicEntity getCurrentMusic();
    List<MusicEntity> getPlayList();
    void registerListener(IMusicListener listener);
    void unregisterListener(IMusicListener listener);
}
