/*
 * Gives every screen a shared lifecycle. It builds an ActivityComponent, lets the subclass inject
 * and inflate, attaches the presenter, wires the optional mini player and banner, and binds the
 * player and download services. Player callbacks arrive over AIDL off the main thread;
 * musicListener moves each one to the UI thread and forwards it to overridable hooks. onDestroy
 * unregisters the listener, unbinds both services and detaches the presenter.
 */
package com.free.mp3.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import app.ads.AdUtils;
import app.callback.FullscreenListener;
import app.callback.PlayerActivityListener;
import app.callback.LoadPopupDismissTask;
import app.callback.mvp.BaseView;
import app.callback.mvp.PresenterContract;
import app.callback.mvp.WeakViewPresenter;
import app.common.PrefsUtils;
import app.di.component.ActivityComponent;
import app.di.component.AppComponent;

import com.free.mp3.IDownloadAidlInterface;
import com.free.mp3.IMusicListener;
import com.free.mp3.IMyAidlInterface;
import com.free.mp3.activity.popup.LoadPopup;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.fuwu.XiaZaiService;
import com.mp3.download.music.downloader.download.mp3.free.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import dagger.internal.Preconditions;

/**
 * Base of every screen. onCreate runs, in order: initInjector, setContentView(createContentView()),
 * presenter.attachView, initViews, initData, showAd; then both services are bound. Player events
 * reach the hooks below on the main thread; by default they drive the mini player lw.
 */
public abstract class BaseActivity<T extends PresenterContract> extends RxAppCompatActivity implements BaseView {
    /**
     * Set by initInjector and may stay null, in which case attach and detach are skipped; it is
     * cast to WeakViewPresenter, so a non-null presenter must be one.
     */
    public T presenter;
    public DaoSession daoSession;
    public ActivityComponent activityComponent;
    /**
     * Null until the player service connects and again after it disconnects.
     */
    public IMyAidlInterface musicService;
    /**
     * Set when the download service connects and cleared on disconnect, after the hook has run.
     */
    public IDownloadAidlInterface downloadService;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    public LoadPopup loadPopup;
    /**
     * Optional mini player found by R.id.lw; it is null on layouts without that view, so every use
     * is guarded.
     */
    public PlayerView playerView;

    public abstract void initInjector();

    public abstract View createContentView();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = BaseApp.getInstance().appComponent;
        // Throws IllegalStateException when the app component is missing, before any subclass code
        // runs.
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        activityComponent = new ActivityComponent(appComponent, null);
        // initInjector runs before any view exists, so it can set presenter and daoSession but
        // must not touch views.
        initInjector();
        setContentView(createContentView());
        if (presenter != null) {
            ((WeakViewPresenter) presenter).attachView(this);
        }
        // When the IS_ACTION_BAR preference is true, a listener on the decor view receives system
        // UI visibility changes, and FullscreenListener is given the window to act on.
        if (PrefsUtils.getBoolean(this, "IS_ACTION_BAR", false)) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenListener(this, getWindow()));
        }
        // The lookup happens after setContentView, so the mini player must be part of the subclass
        // layout.
        playerView = findViewById(R.id.lw);
        if (playerView != null) {
            playerView.setClickListener(new PlayerActivityListener(this));
        }
        initViews();
        initData();
        // showAd runs after initData; a layout without R.id.c9 shows no banner.
        showAd();
        // Binding is asynchronous, so musicService and downloadService are still null while
        // initViews and initData run; code that needs them belongs in the connected hooks.
        bindService(new Intent(this, PlayerService.class), musicConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, XiaZaiService.class), downloadConnection, Context.BIND_AUTO_CREATE);
    }

    public void showAd() {
        BannerView bannerView = findViewById(R.id.c9);
        if (bannerView != null) {
            bannerView.show();
        }
    }

    /**
     * The listener is already registered when this runs.
     */
    public void onMusicServiceConnected() {
        if (playerView != null) {
            try {
                // Both are remote calls; if getCurrentMusic throws, setPlayStatus is skipped and
                // the exception is only logged.
                playerView.setPlayResource(musicService.getCurrentMusic());
                playerView.setPlayStatus(musicService.isPlaying());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onDownloadServiceConnected() {
    }

    public void onDownloadServiceDisconnected() {
    }

    /**
     * An override that skips super leaves the mini player showing the old song.
     */
    public void onMusicChanged(MusicEntity music) {
        if (playerView != null) {
            playerView.setPlayResource(music);
        }
    }

    /**
     * The mini player's state is already set when this runs.
     */
    public void onPlayStatusChanged(boolean playing) {
    }

    /**
     * The repeat mode: 0, 1 or 2.
     */
    public void onPlayStateChanged(int state) {
    }

    /**
     * second is the buffered position and is not used by default; only current and duration reach
     * the progress bar.
     */
    public void onProgressUpdated(long current, long second, long duration) {
        if (playerView != null) {
            playerView.progressBar.setProgress(current, duration);
        }
    }

    /**
     * Time left on the sleep timer in ms; 0 or less when none runs.
     */
    public void onPlayTimeChanged(long mills) {
    }

    /**
     * Its methods run off the main thread, so each one posts to the UI thread before any view or
     * hook is touched.
     */
    public final IMusicListener musicListener = new IMusicListener.Stub() {
        @Override
        public void onMusicChanged(MusicEntity musicEntity) {
            runOnUiThread(() -> BaseActivity.this.onMusicChanged(musicEntity));
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            runOnUiThread(() -> {
                if (playerView != null) {
                    playerView.setPlayStatus(playing);
                }
                BaseActivity.this.onPlayStatusChanged(playing);
            });
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            // The AIDL repeat-mode callback is forwarded to the hook named onPlayStateChanged;
            // onPlayStatusChanged is the hook for playing versus paused.
            runOnUiThread(() -> BaseActivity.this.onPlayStateChanged(repeatMode));
        }

        @Override
        public void onProgressChanged(long position, long bufferedPosition, long duration) {
            runOnUiThread(() -> BaseActivity.this.onProgressUpdated(position, bufferedPosition, duration));
        }

        @Override
        public void onSleepTimerChanged(long remaining) {
            runOnUiThread(() -> BaseActivity.this.onPlayTimeChanged(remaining));
        }
    };

    public final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = IMyAidlInterface.Stub.asInterface(service);
            try {
                // Registration happens before onMusicServiceConnected; if it fails, the failure is
                // logged and the hook still runs.
                musicService.registerListener(musicListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            onMusicServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process goes away; clearing musicService makes
            // onDestroy skip unregistering.
            musicService = null;
        }
    };

    public final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = IDownloadAidlInterface.Stub.asInterface(service);
            onDownloadServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The hook runs while downloadService still holds the old binder, and only afterwards
            // is the field cleared.
            onDownloadServiceDisconnected();
            downloadService = null;
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (loadPopup == null) {
            loadPopup = new LoadPopup(this);
        }
        loadPopup.showPopupWindow();
    }

    @Override
    public void hideLoading() {
        if (loadPopup != null) {
            // Dismissal is posted to the decor view's queue, so it runs after work already queued
            // on the main thread.
            getWindow().getDecorView().post(new LoadPopupDismissTask(this));
        }
    }

    @Override
    public void showError(String str) {
        AdUtils.showToast(str);
    }

    @Override
    public void onDestroy() {
        if (musicService != null) {
            try {
                // The listener is unregistered before unbinding, so the service stops calling back
                // into a destroyed activity.
                musicService.unregisterListener(musicListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (downloadService != null) {
            // Subclasses get their disconnect hook on destroy too, because unbindService does not
            // trigger onServiceDisconnected.
            onDownloadServiceDisconnected();
        }
        // Both services were bound in onCreate, so both are unbound unconditionally.
        unbindService(musicConnection);
        unbindService(downloadConnection);
        // The presenter is detached last, just before super.onDestroy, which ends its link to this
        // view.
        if (presenter != null) {
            ((WeakViewPresenter) presenter).detachView();
        }
        super.onDestroy();
    }
}
