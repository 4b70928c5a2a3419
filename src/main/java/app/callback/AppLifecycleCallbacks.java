/*
 * Tracks activity lifecycle for the shared BaseApp by adjusting its two counters and recording the
 * latest started or resumed BaseActivity as currentActivity. Other code reads these fields; for
 * example, ForegroundCheckTask requests an interstitial only while startedActivities is above
 * zero.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.DebugLog;

import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;

/**
 * Keeps two counters on BaseApp: startedActivities rises on start and falls on stop, createdActivities rises
 * on create and falls on destroy.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final BaseApp app;

    public AppLifecycleCallbacks(BaseApp app) {
        this.app = app;
    }



    @Override
    public void onActivityStopped(Activity activity) {
        DebugLog.logDebug("app=====onActivityStopped=" + activity);
        this.app.startedActivities--;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        DebugLog.logDebug("app=====onActivityCreated=");
        this.app.createdActivities++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.app.createdActivities--;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DebugLog.logDebug("app=====onActivityStarted=" + activity);
        this.app.startedActivities++;
        if (activity instanceof BaseActivity) {
            // Activities that are not BaseActivity still change the counters but never become
            // currentActivity.
            this.app.currentActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            // Setting it again on resume makes a still-started activity current again when the
            // user returns to it.
            this.app.currentActivity = (BaseActivity) activity;
        }
        DebugLog.logDebug("===onresume==" + activity);
    }

}
