/*
 * Plain Service base that emits ActivityEvent CREATE, START and DESTROY on a BehaviorSubject;
 * DESTROY is sent before super.onDestroy so bound streams stop while the service is still intact,
 * and each onStartCommand emits START again.
 */
package com.free.mp3.base;

import android.app.Service;
import android.content.Intent;

import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class RxService extends Service {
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
