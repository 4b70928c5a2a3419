/*
 * Gives a popup window a BehaviorSubject of FragmentEvent values so RxLifecycle bindings can end
 * with the popup; as a BehaviorSubject, it hands late subscribers the latest event first.
 */
package com.free.mp3.base;

import android.content.Context;
import android.view.View;

import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

/**
 * Emits CREATE in the constructor, CREATE_VIEW in onShowing and DESTROY_VIEW after destroy.
 * Subclasses overriding onShowing must emit CREATE_VIEW themselves.
 */
public abstract class RxPopup extends BasePopupWindow {
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public RxPopup(Context context) {
        super(context);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onShowing() {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onViewCreated(View view) {
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emitted after super.onDestroy, so the window's own teardown finishes before bound
        // streams are cut.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }
}
