/*
 * JobIntentService base that publishes its lifecycle as ActivityEvent values on a BehaviorSubject,
 * which replays the latest event to new subscribers: CREATE after creation, START on each
 * onStartCommand, and DESTROY before the superclass tears down.
 */
package com.free.mp3.base;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class RxIntentService extends JobIntentService {
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleSubject.onNext(ActivityEvent.START);
        return super.onStartCommand(intent, flags, startId);
    }
}
