/*
 * Process-wide singleton holding a shared MusicEntity list, the application context and a list of
 * live activities. init stores the context and registers a lifecycle callback that adds each
 * created activity and removes each destroyed one, so the activity list fills only after init
 * runs. clearStack finishes every recorded activity, newest first, and empties the list.
 */
package com.free.mp3.entity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class MusicCache {
    private final ArrayList<MusicEntity> mLocalMusicList = new ArrayList<>();
    /**
     * Ordered by creation. Only the ActivityLifecycle callbacks and clearStack change it.
     */
    private final List<Activity> mActivityStack = new ArrayList<>();
    private Context mContext;

    public static MusicCache get() {
        return MusicCache.SingletonHolder.instance;
    }

    private MusicCache() {
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * Returns the backing list itself, not a copy, so a change by any caller is seen by every
     * other user of the singleton.
     */
    public ArrayList<MusicEntity> getLocalMusicList() {
        return this.mLocalMusicList;
    }

    /**
     * Until this runs, getContext returns null and no activities are recorded. Calling it twice
     * registers a second callback, so each activity is added twice and one destroy removes only
     * one of the two entries.
     */
    public void init(Application application) {
        this.mContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new MusicCache.ActivityLifecycle());
    }

    public void clearStack() {
        List<Activity> stack = this.mActivityStack;
        // Walks from the last added activity down to index 0. clear() then empties the list, and
        // any later onActivityDestroyed finds nothing to remove, which ArrayList.remove reports by
        // returning false.
        int i = stack.size() - 1;

        while (i >= 0) {
            Activity activity = stack.get(i);
            // Activities already finishing are skipped, so finish() is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }

            --i;
        }

        stack.clear();
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first get()
         * call. JVM class initialization gives one instance even under concurrent first calls.
         */
        private static MusicCache instance = new MusicCache();

        private SingletonHolder() {
        }
    }

    /**
     * Inner, non-static class, so each callback writes to the list of the MusicCache that created
     * it; the private constructor limits creation to this file.
     */
    public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private static final String TAG = "Activity";

        private ActivityLifecycle() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i(TAG, "onCreate: " + activity.getClass().getSimpleName());
            MusicCache.this.mActivityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.i(TAG, "onDestroy: " + activity.getClass().getSimpleName());
            MusicCache.this.mActivityStack.remove(activity);
        }
    }
}
