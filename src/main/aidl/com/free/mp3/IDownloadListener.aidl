package com.free.mp3;

// XiaZaiService -> client hooks.
interface IDownloadListener {
    void onProgress(String id, int percent, String progress);
    void onFinished(String id);
    void onStateChanged(String id);
}
