/*
 * Runs the settings screen. initData puts the app's version name on a label, then starts a
 * background load of the cache size through CachePresenter; the result is handed to
 * ClearCacheObserver, and showCacheSize writes the text it gets. initViews gives each settings
 * panel its own listener object that holds this activity. onPlayTimeChanged shows a remaining time
 * or hides it, and shareApp opens a chooser to share the app's store page.
 */
package com.free.mp3.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.music.data.MusicRepository;
import app.databinding.SongDetailBinding;
import app.di.component.ActivityComponent;
import app.listeners.OpenFeedbackClickListener;
import app.listeners.OpenTimedClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.SettingShareClickListener;
import app.listeners.SettingClearCacheClickListener;
import app.listeners.UpgradeCheckClickListener;
import app.music.playlist.CachePresenter;
import app.music.playlist.ClearCacheObserver;
import app.music.playlist.LoadCacheSizeAction;
import app.common.SchedulerTransformer;
import app.view.CacheSizeView;

import app.ads.AdUtils;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.entity.greendao.DaoSession;
import com.mp3.download.music.downloader.download.mp3.free.R;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.Objects;

public class SettingActivity extends BaseActivity<CachePresenter> implements CacheSizeView {
    public SongDetailBinding binding;
    public int flag;

    @Override
    public void initInjector() {
        ActivityComponent component = activityComponent;
        MusicRepository repository = component.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        CachePresenter cachePresenter = new CachePresenter(repository);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = cachePresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public View createContentView() {
        // Before each of the fifteen lookups, missingId is set to the id about to be read. A null
        // result therefore makes the exception name that view's resource; for example, a missing
        // R.id.lw makes the message end with the name of lw. The root must be a ConstraintLayout,
        // because it is cast to one.
        View view = getLayoutInflater().inflate(R.layout.a8, null, false);
        int missingId = R.id.c9;
        BannerView bannerView = view.findViewById(R.id.c9);
        if (bannerView != null) {
            missingId = R.id.db;
            ConstraintLayout layoutDb = view.findViewById(R.id.db);
            if (layoutDb != null) {
                missingId = R.id.dh;
                ConstraintLayout layoutDh = view.findViewById(R.id.dh);
                if (layoutDh != null) {
                    missingId = R.id.ha;
                    FrameLayout frameHa = view.findViewById(R.id.ha);
                    if (frameHa != null) {
                        missingId = R.id.hf;
                        FrameLayout frameHf = view.findViewById(R.id.hf);
                        if (frameHf != null) {
                            missingId = R.id.jx;
                            LinearLayout layoutJx = view.findViewById(R.id.jx);
                            if (layoutJx != null) {
                                missingId = R.id.k3;
                                LinearLayout layoutK3 = view.findViewById(R.id.k3);
                                if (layoutK3 != null) {
                                    missingId = R.id.lw;
                                    PlayerView playerView = view.findViewById(R.id.lw);
                                    if (playerView != null) {
                                        missingId = R.id.qo;
                                        BaseTopBar topBar = view.findViewById(R.id.qo);
                                        if (topBar != null) {
                                            missingId = R.id.r4;
                                            TextView textR4 = view.findViewById(R.id.r4);
                                            if (textR4 != null) {
                                                missingId = R.id.r5;
                                                TextView textR5 = view.findViewById(R.id.r5);
                                                if (textR5 != null) {
                                                    missingId = R.id.rl;
                                                    TextView textRl = view.findViewById(R.id.rl);
                                                    if (textRl != null) {
                                                        missingId = R.id.rn;
                                                        TextView textRn = view.findViewById(R.id.rn);
                                                        if (textRn != null) {
                                                            missingId = R.id.ro;
                                                            TextView textRo = view.findViewById(R.id.ro);
                                                            if (textRo != null) {
                                                                missingId = R.id.rp;
                                                                TextView textRp = view.findViewById(R.id.rp);
                                                                if (textRp != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new SongDetailBinding(root, bannerView, layoutDb, layoutDh,
                                                                            frameHa, frameHf, layoutJx, layoutK3, playerView,
                                                                            topBar, textR4, textR5, textRl, textRn, textRo,
                                                                            textRp);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public void initData() {
        // Starts empty, so a NameNotFoundException leaves only the "V " prefix on the label.
        String version = "";
        try {
            // Flags 0 request the basic package info, which is enough to read versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.versionText.setText("V " + version);
        // The cache size is loaded through the presenter and shown by ClearCacheObserver through
        // this view's callbacks.
        CachePresenter presenter = this.presenter;
        // The load is wrapped in an Observable, and SchedulerTransformer is applied before
        // bindToLifecycle. So the lifecycle binding wraps the stream that already has its
        // schedulers set.
        LoadCacheSizeAction action = new LoadCacheSizeAction(presenter);
        io.reactivex.rxjava3.core.Observable observable = new ObservableCreate<>(action);
        observable.compose(SchedulerTransformer.INSTANCE)
                .compose(presenter.view.bindToLifecycle())
                .subscribe(new ClearCacheObserver(presenter, presenter.view));
    }


    @Override
    public void initViews() {
        // Each panel gets a separate listener object holding this activity; the work done on each
        // tap lives in those listener classes.
        binding.timerFrame.setOnClickListener(new OpenTimedClickListener(this));
        binding.ratePanel.setOnClickListener(new RateAppClickListener(this));
        binding.updateLayout.setOnClickListener(new UpgradeCheckClickListener(this));
        binding.sharePanel.setOnClickListener(new SettingShareClickListener(this));
        binding.clearCacheLayout.setOnClickListener(new SettingClearCacheClickListener(this));
        binding.feedbackFrame.setOnClickListener(new OpenFeedbackClickListener(this));
    }

    @Override
    public void onPlayTimeChanged(long mills) {
        TextView timerText = binding.timerText;
        if (timerText != null) {
            // A value above zero is formatted by AdUtils.formatDurationHms and shown. Zero or less
            // hides the text with INVISIBLE, which keeps its space in the layout, so the row does
            // not shift.
            if (mills > 0) {
                timerText.setText(AdUtils.formatDurationHms(mills));
                binding.timerText.setVisibility(View.VISIBLE);
            } else {
                timerText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showCacheSize(String text) {
        // The text goes to cacheSizeText, not to the top bar.
        binding.cacheSizeText.setText(text);
    }

    // offers the app's store link to any app that takes plain text
    public void shareApp() {
        // ACTION_SEND with type text/plain reaches apps that accept plain text. The text is the
        // store page address built from this app's package name. createChooser shows a picker
        // titled with the share string rather than going straight to a default app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
