package com.free.mp3;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.IDownloadListener;

// XiaZaiService's binder.
interface IDownloadAidlInterface {
    void cancelDownload(in MusicEntity musicEntity);
    void startDownload(in MusicEntity musicEntity);
    void downloadMusic(in MusicEntity musicEntity);
    void registerListener(IDownloadListener listener);
    void unregisterListener(IDownloadListener listener);
}
