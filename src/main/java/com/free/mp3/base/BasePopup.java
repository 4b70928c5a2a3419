/*
 * Base for popups that follow the MVP pattern: the constructor builds the content view, which
 * binds views, creates a PopupComponent from the application component and calls setupViews, then
 * runs initContentView and initData in that order. The presenter is attached in onViewCreated and
 * detached in onDestroy, and loading and error calls go to the hosting BaseActivity. A process
 * lifecycle observer dismisses a showing popup when the app stops, and dismissPending lets a
 * dismiss that arrives before showing completes take effect.
 */
package com.free.mp3.base;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.callback.PopupFullscreenListener;
import app.callback.mvp.BaseView;
import app.callback.mvp.PresenterContract;
import app.callback.mvp.WeakViewPresenter;
import app.common.PrefsUtils;
import app.di.component.AppComponent;
import app.di.component.DaggerPopupComponent;
import app.di.component.PopupComponent;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;

import dagger.internal.Preconditions;

import java.util.Objects;

/**
 *
 * Describe : 公共MvpPopup
 */
public abstract class BasePopup<T extends PresenterContract> extends RxPopup implements BaseView, LifecycleObserver {
    public Unbinder unbinder;
    public T presenter;

    public Context context;
    public PopupComponent popupComponent;
    public boolean dismissPending;

    /**
     * context must be a BaseActivity, since the loading and error methods cast it.
     */
    public BasePopup(Context context) {
        super(context);
        this.context = context;
        setContentView(onCreateContentView());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        initContentView(getContentView());
        initData();
    }

    @Override
    public void showLoading() {
        ((BaseActivity) context).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) context).hideLoading();
    }

    @Override
    public void showError(String msg) {
        ((BaseActivity) context).showError(msg);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initContentView(View view);

    public abstract void setupViews();

    @Override
    public void dismiss() {
        // The flag stays set until showPopupWindow clears it, so onShowing repeats the dismiss if
        // it runs after this call.
        dismissPending = true;
        dismiss(true);
    }

    public View onCreateContentView() {
        View view = createPopupById(getLayoutId());
        unbinder = ButterKnife.bind(this, view);
        AppComponent appComponent = BaseApp.getInstance().appComponent;
        // Fails fast when the application component is missing, as in a process where BaseApp
        // skipped setup.
        Objects.requireNonNull(appComponent);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        popupComponent = new DaggerPopupComponent(appComponent, null);
        setupViews();
        return view;
    }

    @Override
    public void onShowing() {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // When dismissPending is set, dismiss is called again once the view exists.
        if (dismissPending) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view) {
        if (PrefsUtils.getBoolean(getContext(), "IS_ACTION_BAR", false)) {
            getContentView().setOnSystemUiVisibilityChangeListener(new PopupFullscreenListener(this));
        }
        // The presenter is cast to WeakViewPresenter and attached only if a subclass has set it by
        // this point.
        if (presenter != null) {
            ((WeakViewPresenter) presenter).attachView(this);
        }
    }

    @Override
    public void showPopupWindow() {
        dismissPending = false;
        super.showPopupWindow();
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLifecycle() {
        return com.trello.rxlifecycle4.RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onDestroy() {
        // Presenter and bindings are released before super.onDestroy, so RxPopup emits
        // DESTROY_VIEW only after this cleanup.
        if (presenter != null) {
            ((WeakViewPresenter) presenter).detachView();
            presenter = null;
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        if (isShowing())
            dismiss();
    }

}
