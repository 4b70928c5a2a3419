/*
 * On a click, clears the cache through the settings activity's CachePresenter. ClearCacheAction is
 * wrapped as the source, the stream is composed with SchedulerTransformer.INSTANCE and the view's
 * lifecycle binding, and ClearCacheObserver then shows the resulting size.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SettingActivity;

import app.common.SchedulerTransformer;
import app.music.playlist.CachePresenter;
import app.music.playlist.ClearCacheAction;
import app.music.playlist.ClearCacheObserver;

public final class SettingClearCacheClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingClearCacheClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        CachePresenter cachePresenter = this.activity.presenter;
        // Nothing runs until the subscribe below, and ObservableCreate calls ClearCacheAction once
        // per subscription.
        io.reactivex.rxjava3.core.Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(new ClearCacheAction(cachePresenter));
        observable.compose(SchedulerTransformer.INSTANCE)
                .compose(cachePresenter.view.bindToLifecycle())
                .subscribe(new ClearCacheObserver(cachePresenter, cachePresenter.view, true));
    }
}
