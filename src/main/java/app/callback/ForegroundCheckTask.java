package app.callback;

import app.ads.AdUtils;

import com.free.mp3.base.BaseApp;

public final class ForegroundCheckTask implements Runnable {
    public final BaseApp app;

    public ForegroundCheckTask(BaseApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        // startedActivities counts started activities; requests only while one is started.
        if (this.app.startedActivities > 0) {
            AdUtils.requestInterstitial();
        }
    }
}
