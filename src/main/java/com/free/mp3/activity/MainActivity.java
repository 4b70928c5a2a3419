/*
 * Builds the home screen. createContentView inflates the layout and binds its views into a
 * HomeBinding. initViews sets up the two adapters and every click listener, and initData starts
 * loading through the LocalMusicPresenter, which hands results back through showSongLists and
 * showMusicList. binding is only assigned in createContentView, so initViews and initData need it
 * to have run first. At start the activity also asks for storage permission and imports a
 * backed-up database once. It then picks a forced-update dialog, an update popup or a rating
 * popup, based on the first-launch entity and stored counters. While registered, EventBus events
 * reload the song lists or update one row's play state.
 */
package com.free.mp3.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import app.common.AppUtils;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.databinding.HomeBinding;
import app.di.component.ActivityComponent;
import app.event.MusicRefreshEvent;
import app.event.MusicUpdateEvent;
import app.listeners.ImportOnFirstLaunchConsumer;
import app.listeners.MainItemPlayListener;
import app.listeners.MainOpenLocalMusicListener;
import app.listeners.MainOpenRecentPlayListener;
import app.listeners.MainOpenDownloadedListener;
import app.listeners.MainOpenSettingsListener;
import app.listeners.MainOpenSonglistListener;
import app.listeners.MainOpenSonglistTabListener;
import app.listeners.MainRateAppListener;
import app.listeners.MigrateDatabaseTask;
import app.listeners.MainItemEditListener;
import app.listeners.OpenMusicClickListener;
import app.listeners.OpenSearchClickListener;
import app.listeners.MainOpenSonglistDetailsListener;
import app.music.data.MusicRepository;
import app.music.playlist.LocalMusicPresenter;
import app.view.LibraryView;

import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.popup.GoodPopup;
import com.free.mp3.activity.popup.UpdatePopup;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.ads.NativeView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.free.mp3.shipeiqi.SonglistAdapter;
import com.mp3.download.music.downloader.download.mp3.free.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class MainActivity extends BaseActivity<LocalMusicPresenter> implements LibraryView {

    public static final int DEFAULT_VALUE = 0;

    public SonglistAdapter songListAdapter;
    public MusicListAdapter musicListAdapter;
    /**
     * Never assigned in this class; onActivityResult forwards results to it only when it is
     * non-null.
     */
    public EditPopup editPopup;

    /**
     * Null until createContentView finishes every lookup; all other methods reach their views
     * through it.
     */
    public HomeBinding binding;

    @Override
    public void initInjector() {
        // Builds the presenter from the app component's MusicRepository and keeps the DaoSession;
        // each requireNonNull fails fast with a NullPointerException if the component returns
        // null.
        ActivityComponent component = this.activityComponent;
        MusicRepository repository = component.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        LocalMusicPresenter localPresenter = new LocalMusicPresenter(repository);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        this.presenter = localPresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        this.daoSession = session;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.a4, null, false);
        // Holds the ID being looked up, so the exception after the block can name the view that
        // was missing.
        int id;
        // Leaves the block as soon as a required view is missing
        missingId:
        {
            id = R.id.c9;
            BannerView bannerView1 = view.findViewById(id);
            if (bannerView1 == null) {
                break missingId;
            }
            id = R.id.c_;
            BannerView bannerView2 = view.findViewById(id);
            if (bannerView2 == null) {
                break missingId;
            }
            id = R.id.hc;
            FrameLayout contentFrame = view.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.hd;
            FrameLayout adFrame = view.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.iu;
            ImageView imageView1 = view.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }
            id = R.id.iw;
            ImageView imageView2 = view.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.iz;
            ImageView imageView3 = view.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.j0;
            ImageView coverImage = view.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.j8;
            ImageView settingsButton = view.findViewById(id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.j9;
            ImageView searchButton = view.findViewById(id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.jv;
            LinearLayout downloadedButton = view.findViewById(id);
            if (downloadedButton == null) {
                break missingId;
            }
            id = R.id.jy;
            LinearLayout localMusicButton = view.findViewById(id);
            if (localMusicButton == null) {
                break missingId;
            }
            id = R.id.jz;
            LinearLayout recentPlayButton = view.findViewById(id);
            if (recentPlayButton == null) {
                break missingId;
            }
            id = R.id.k1;
            LinearLayout songListButton = view.findViewById(id);
            if (songListButton == null) {
                break missingId;
            }
            id = R.id.k4;
            LinearLayout songListTabButton = view.findViewById(id);
            if (songListTabButton == null) {
                break missingId;
            }
            id = R.id.lw;
            PlayerView playerView = view.findViewById(id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.ly;
            NativeView nativeView = view.findViewById(id);
            if (nativeView == null) {
                break missingId;
            }
            id = R.id.ng;
            RecyclerView songListGrid = view.findViewById(id);
            if (songListGrid == null) {
                break missingId;
            }
            id = R.id.ni;
            RecyclerView musicList = view.findViewById(id);
            if (musicList == null) {
                break missingId;
            }
            id = R.id.r8;
            TextView textView1 = view.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.r_;
            TextView textView2 = view.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.rb;
            TextView textView3 = view.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.ri;
            TextView textView4 = view.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.rj;
            TextView textView5 = view.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.rm;
            TextView textView6 = view.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }
            id = R.id.view_bar_status;
            View statusBarView = view.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.s3;
            LinearLayout openMusicButton = view.findViewById(id);
            if (openMusicButton == null) {
                break missingId;
            }
            // Reached only when every lookup found its view; the cast assumes the layout root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new HomeBinding(root, bannerView1, bannerView2,
                    contentFrame, adFrame, imageView1, imageView2, imageView3,
                    coverImage, settingsButton, searchButton, downloadedButton, localMusicButton,
                    recentPlayButton, songListButton, songListTabButton, playerView,
                    nativeView, songListGrid, musicList, textView1, textView2,
                    textView3, textView4, textView5, textView6, statusBarView,
                    openMusicButton);
            return root;
        }
        // Only reached through a break; getResourceName turns the failing ID into its resource
        // name, so the message names the view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initData() {
        // With media type 2 in the first-launch entity the downloaded and search buttons are made
        // visible; otherwise they keep whatever visibility the layout gives them.
        if(BaseApp.getInstance().getFirstEntity().getMedia_type()==2){
            binding.downloadedButton.setVisibility(View.VISIBLE);
            binding.searchButton.setVisibility(View.VISIBLE);
        }
        // From API 23 storage access is a runtime permission. If it is already granted, loading
        // and the first-launch import start at once; otherwise the request's result is handed to
        // ImportOnFirstLaunchConsumer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                presenter.startLoader(this);
                importOnFirstLaunch();
            } else {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new ImportOnFirstLaunchConsumer(this));
            }
        } else {
            // Below API 23 permissions are granted at install time, so loading and the import
            // start directly.
            presenter.startLoader(this);
            importOnFirstLaunch();
        }
        // Runs on every path, whether or not storage permission has been granted yet.
        presenter.loadSongLists();
        // Counts home-screen starts: the stored value goes 0 to 1 on the first start and 1 to 2 on
        // the second. The rating check below wants exactly 2, so the rating popup can only appear
        // on the second start.
        PrefsUtils.putValue(this, "RATINGMAIN_", PrefsUtils.getInt(this, "RATINGMAIN_",0) + 1);
        // A mandatory update takes priority over every other prompt, and the popups below are
        // skipped.
        if (BaseApp.getInstance().getFirstEntity().getMandatory_up()==1) {
            String content=BaseApp.getInstance().getFirstEntity().getMandatory_content();
            // Back up the database to external storage before the forced update
            AdUtils.copyFile("/data/data/" + getPackageName() + "/databases/music.db", AdUtils.getStorageRootPath() + ".musicjp/music.db");
            // The -shm and -wal files are copied alongside music.db because SQLite in
            // write-ahead-log mode keeps recent changes in them; copying music.db alone could miss
            // those changes.
            AdUtils.copyFile("/data/data/" + getPackageName() + "/databases/music.db-shm", AdUtils.getStorageRootPath() + ".musicjp/music.db-shm");
            AdUtils.copyFile("/data/data/" + getPackageName() + "/databases/music.db-wal", AdUtils.getStorageRootPath() + ".musicjp/music.db-wal");
            // Empty or null content falls back to the text ERROR, so the dialog never shows a
            // blank message.
            if (TextUtils.isEmpty(content)) {
                content = "ERROR";
            }
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(content)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            // Not cancelable, so the back key and taps outside the dialog cannot dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.show();
            // The button is fetched after show(), because AlertDialog creates its buttons then.
            // Replacing its listener means a tap runs MainRateAppListener.INSTANCE instead of the
            // dialog's own dismiss handling, so the dialog stays up.
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(MainRateAppListener.INSTANCE);
        }else {
            // Prompt type 1 shows the update popup with true on every start, without the
            // stored-version check below.
            if (BaseApp.getInstance().getFirstEntity().getPrompt_type() == 1) {
                new UpdatePopup(this).showUpdateInfo(true);
            } else {
                // Otherwise the update popup shows at most once per advertised version.
                // UPGRADE_MAIN defaults to 1, so with an upgrade value of 5 above the installed
                // version code, the first start stores 5 and shows the popup. Later starts find 5
                // not below 5 and skip it until a higher upgrade value arrives.
                if (BaseApp.getInstance().getFirstEntity().getUpgrade() > AppUtils.getVersionCode(this)) {
                    int oldVer=PrefsUtils.getInt(this,"UPGRADE_MAIN",1);
                    if(oldVer<BaseApp.getInstance().getFirstEntity().getUpgrade()) {
                        PrefsUtils.putValue(this, "UPGRADE_MAIN", BaseApp.getInstance().getFirstEntity().getUpgrade());
                        new UpdatePopup(this).showUpdateInfo(false);
                    }
                } else {
                    // Rating only when no upgrade is pending, the start counter is exactly 2 and
                    // RATINGGO is still false; RATINGGO is never written in this class.
                    if (PrefsUtils.getInt(this, "RATINGMAIN_", 0) == 2) {
                        if(!PrefsUtils.getBoolean(this,"RATINGGO",false)) {
                            new GoodPopup(this).showPopupWindow();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {

        // Paired with the unregister in onDestroy; the @Subscribe methods receive nothing without
        // it.
        EventBus.getDefault().register(this);

        AppUtils.setFullScreenHeight(this, binding.statusBar);
        // Both adapters start with null data and are filled later through showSongLists and
        // showMusicList.
        songListAdapter = new SonglistAdapter(R.layout.bb, null);
        // Song lists are laid out two per row.
        binding.songListGrid.setLayoutManager(new GridLayoutManager(this, 2));
        binding.songListGrid.setAdapter(songListAdapter);

        musicListAdapter = new MusicListAdapter(R.layout.bc, null);
        binding.musicList.setLayoutManager(new LinearLayoutManager(this));
        binding.musicList.setAdapter(musicListAdapter);
        // Each listener gets this activity, so it can reach the adapters, binding and presenter
        // through its public fields.
        songListAdapter.setOnItemClickListener(new MainOpenSonglistDetailsListener(this));
        musicListAdapter.setOnItemClickListener(new MainItemPlayListener(this));
        musicListAdapter.setOnItemChildClickListener(new MainItemEditListener(this));
        binding.searchButton.setOnClickListener(new OpenSearchClickListener(this));
        binding.songListButton.setOnClickListener(new MainOpenSonglistListener(this));
        binding.songListTabButton.setOnClickListener(new MainOpenSonglistTabListener(this));
        binding.openMusicButton.setOnClickListener(new OpenMusicClickListener(this));
        binding.recentPlayButton.setOnClickListener(new MainOpenRecentPlayListener(this));
        binding.downloadedButton.setOnClickListener(new MainOpenDownloadedListener(this));
        binding.localMusicButton.setOnClickListener(new MainOpenLocalMusicListener(this));
        binding.settingsButton.setOnClickListener(new MainOpenSettingsListener(this));
    }

    // Imports the backed-up database once, on the first launch
    public final void importOnFirstLaunch() {
        // The flag is written before the file check and the migration run. The import is therefore
        // attempted at most once per install, even if no backup exists or the migration fails.
        if (!PrefsUtils.getBoolean(this, "FIRST_LUNCH3", false)) {
            PrefsUtils.putValue(this, "FIRST_LUNCH3", Boolean.TRUE);
            File database = new File(AdUtils.getStorageRootPath() + ".musicjp/music.db");
            if (!database.exists()) {
                return;
            }
            // MigrateDatabaseTask is the Observable's subscribe logic; bindToLifecycle ties the
            // subscription to this activity's lifecycle.
            Observable<Boolean> observable = new ObservableCreate<>(new MigrateDatabaseTask(this));
            observable
                    .compose(SchedulerTransformer.INSTANCE)
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<Boolean>(null) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            // Every emitted value posts MusicRefreshEvent, which the
                            // MusicRefreshEvent handler below turns into a song-list reload.
                            EventBus.getDefault().post(new MusicRefreshEvent());
                        }
                    });
        }
    }

    @Override
    public void showSongLists(List<SongListEntity> songLists) {
        // Trims the passed list in place to its first six entries, so the caller's list changes
        // too; for example, a list of 9 loses its last 3.
        while (songLists.size() > 6) {
            songLists.remove(songLists.size() - 1);
        }
        songListAdapter.setNewInstance(songLists);
    }

    @Override
    public void showMusicList(List<MusicEntity> musicEntities) {
        // With more than ten tracks, a shuffled copy is cut to ten by dropping from the front. The
        // home screen then shows a random ten, and the caller's list stays untouched. Ten or fewer
        // tracks are shown as given, in their original order.
        if (musicEntities.size() > 10) {
            ArrayList<MusicEntity> entities = new ArrayList<>();
            entities.addAll(musicEntities);
            Collections.shuffle(entities);
            while (entities.size() > 10) {
                entities.remove(0);
            }
            musicListAdapter.setNewInstance(entities);
            return;
        }
        musicListAdapter.setNewInstance(musicEntities);
    }

    @Override
    public void showAd() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are passed on; the Intent data is not forwarded.
        if (editPopup != null) {
            editPopup.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        NativeView nv=binding.nativeView;
        // Only a native view that is showing ads and is attached is touched.
        if (nv.showAd) {
            if (nv.attached) {
                // With no native ad ready, a new load is requested with argument 2, and a GONE ad
                // view becomes INVISIBLE so it takes up its layout space again. With an ad ready,
                // refreshAd shows it.
                if (!AdUtils.isNativeReady()) {
                    AdUtils.loadNativeAd(2);
                    DebugLog.logDebug("===========refreshNative");
                    if(nv.nativeAdView.getVisibility()==View.GONE){
                        nv.nativeAdView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    nv.refreshAd();
                    DebugLog.logDebug("===========hairefreshNativee");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        // Reloads only the song lists; the music list is not reloaded here.
        presenter.loadSongLists();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicUpdateEvent event) {
        // The null check covers an event arriving before initViews has created the adapter.
        if (musicListAdapter != null) {
            musicListAdapter.updateStatus(event.musicId,event.playing);
        }
    }
}
