/*
 * Startup screen with no presenter: it shows a static layout, sends one config request from
 * initData, and moves on to MainActivity once that request ends either way. The request passes
 * through the shared scheduler and response transformers and is bound to this activity's
 * lifecycle, so destroying the screen disposes the subscription before openMain can run.
 */
package com.free.mp3.activity;

import android.content.Intent;
import android.view.View;

import app.callback.FirstConfigObserver;
import app.callback.mvp.BaseView;
import app.callback.mvp.PresenterContract;
import app.common.AppUtils;
import app.common.ResponseTransformer;
import app.common.SchedulerTransformer;

import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.mp3.download.music.downloader.download.mp3.free.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;

/**
 * Launcher: asks the backend for the first config, hands the reply to FirstConfigObserver, then
 * opens MainActivity, also when the request fails.
 */
public class LoadingActivity extends BaseActivity<PresenterContract<BaseView>> {

    @Override
    public void initInjector() {
        // Only the DaoSession is taken; presenter stays null, so BaseActivity skips attachView.
        daoSession = activityComponent.appComponent.getDaoSession();
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.a1, null, false);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        BaseApp app = BaseApp.getInstance();
        // The request carries the app's version code and language; the country and the default
        // locale go to the observer instead.
        Observable observable = app.apiService.api.getFirstConfig(AppUtils.getVersionCode(this), app.language);
        observable.compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).compose(bindToLifecycle())
                .subscribe(new FirstConfigObserver(app, this, app.getCountry(), Locale.getDefault()) {
                    @Override
                    public void onComplete() {
                        // super runs first, so FirstConfigObserver handles the config before this
                        // screen is replaced.
                        super.onComplete();
                        openMain();
                    }

                    @Override
                    public void onError(Throwable th) {
                        // An error still opens MainActivity after the observer's own error
                        // handling, so startup does not stop on a failed request.
                        super.onError(th);
                        openMain();
                    }
                });
    }

    public final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the launcher from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }
}
