/*
 * RxJava observer that ties a stream's lifecycle to a BaseView. With the show flag on, it shows
 * loading on subscribe and hides it on completion or error. Errors go to the view as messages.
 * Subclasses override onNext to take the values, which are ignored here.
 */
package com.free.mp3.entity;

import android.text.TextUtils;

import app.callback.mvp.BaseView;
import app.common.ActivityStack;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class BaseObserver<T> extends DisposableObserver<T> {

    private BaseView mView;
    private boolean isShow = false;

    public BaseObserver(BaseView view) {
        this.mView = view;
    }

    public BaseObserver(BaseView view, boolean isShow) {
        this.mView = view;
        this.isShow = isShow;
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        // An error whose message is exactly "700" closes the other activities through
        // ActivityStack and shows no error text. TextUtils.equals treats a null message as not
        // matching, so showError then receives null.
        if (TextUtils.equals(e.getMessage(), "700")) {
            ActivityStack.getInstance().closeOtherActivities(null);
            if (mView != null && isShow) {
                mView.hideLoading();
            }
        } else {
            if (mView != null && isShow) {
                mView.hideLoading();
            }
            if (mView != null) {
                mView.showError(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
        if (mView != null && isShow) {
            mView.hideLoading();
        }
    }

    @Override
    public void onStart() {
        if (mView != null && isShow) {
            mView.showLoading();
        }
        super.onStart();
    }
}
