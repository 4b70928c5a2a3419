/*
 * Shows one track list in one of four modes chosen by the intent's INTENT_KEY extra: 1 downloaded,
 * 2 recently played, 3 local music, 4 still downloading. initViews reads the mode and builds the
 * adapter with it, and initData needs that mode, so initViews must run first. initData then sets
 * the title and starts the matching load through MusicListPresenter, whose results reach showQueue
 * and showDownloadingCount. EventBus events reload or update rows only for the modes they concern.
 * In mode 4 an IDownloadListener registered with the download service updates progress, removes
 * finished rows and redraws changed ones.
 */
package com.free.mp3.activity;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.DebugLog;
import app.common.SchedulerTransformer;
import app.databinding.ListBinding;
import app.di.component.ActivityComponent;
import app.event.LocalMusicChangedEvent;
import app.event.MusicUpdateEvent;
import app.event.PlayerRefreshEvent;
import app.listeners.MusicItemChildClickListener;
import app.listeners.MusicItemClickListener;
import app.listeners.MusicTopBarListener;
import app.music.data.MusicRepository;
import app.music.playlist.RecentMusicOnSubscribe;
import app.music.playlist.MusicListObserver;
import app.music.playlist.MusicListPresenter;
import app.view.QueueView;

import com.free.mp3.IDownloadListener;
import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.entity.MusicCache;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.mp3.download.music.downloader.download.mp3.free.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends BaseActivity<MusicListPresenter> implements QueueView {

    /**
     * Set in initViews from INTENT_KEY; defaults to 2 when the intent carries no such extra.
     */
    public int mode;
    public MusicListAdapter musicListAdapter;
    public EditPopup editPopup;
    public ListBinding binding;

    @Override
    public void initInjector() {
        // Same wiring as the home screen: a MusicListPresenter over the component's
        // MusicRepository, plus its DaoSession, with null results failing fast.
        ActivityComponent component = this.activityComponent;
        MusicRepository repository = component.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        MusicListPresenter listPresenter = new MusicListPresenter(repository);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        this.presenter = listPresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        this.daoSession = session;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.a5, null, false);
        // Holds the ID being looked up, so the exception can name the missing view.
        int id;
        // Leaves the block as soon as a required view is missing
        missingId:
        {
            id = R.id.c9;
            BannerView bannerView = view.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.lw;
            PlayerView playerView = view.findViewById(id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.nf;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.qo;
            BaseTopBar topBar = view.findViewById(id);
            if (topBar == null) {
                break missingId;
            }
            // Reached only when all four views were found; the root is assumed to be a
            // ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ListBinding(root, bannerView, playerView, recyclerView, topBar);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initData() {
        // A mode outside 1 to 4 matches no case, which leaves both the title and the list empty.
        switch (mode) {
            case 1:
                binding.topBar.setMidTitleText(getString(R.string.download_ed));
                // Mode 1 loads the stored music and also calls loadDownloading(true); any count
                // passed to showDownloadingCount toggles the top bar's right image.
                presenter.loadMusic();
                presenter.loadDownloading(true);
                break;
            case 2: {
                binding.topBar.setMidTitleText(getString(R.string.recent_play));
                MusicListPresenter listPresenter = this.presenter;
                // Recent play is loaded inline: RecentMusicOnSubscribe is the source, the
                // subscription is bound to the presenter view's lifecycle, and a MusicListObserver
                // built from the presenter and its view subscribes.
                RecentMusicOnSubscribe onSubscribe = new RecentMusicOnSubscribe(listPresenter);
                Observable observable = new ObservableCreate<>(onSubscribe);
                observable
                        .compose(SchedulerTransformer.INSTANCE)
                        .compose(listPresenter.view.bindToLifecycle())
                        .subscribe(new MusicListObserver(listPresenter, listPresenter.view));
                break;
            }
            case 3:
                binding.topBar.setMidTitleText(getString(R.string.main_local_music));
                // Reads the cached local list at once and skips the presenter's loaders.
                presenter.view.showQueue(MusicCache.get().getLocalMusicList());
                break;
            case 4:
                binding.topBar.setMidTitleText(getString(R.string.download_ing));
                // Only lists the current downloads; progress arrives later through
                // downloadListener once the service connects.
                presenter.loadDownloading(false);
                break;
        }
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        mode = getIntent().getIntExtra("INTENT_KEY", 2);
        musicListAdapter = new MusicListAdapter(R.layout.bc, null, mode);
        // Change animations are turned off while downloading, so the frequent notifyItemChanged
        // calls from onProgress redraw rows in place instead of cross-fading each update. The cast
        // assumes the RecyclerView's default animator.
        if (mode == 4) {
            SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
            Objects.requireNonNull(animator);
            animator.setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(musicListAdapter);
        binding.topBar.setBarRightClickListener(new MusicTopBarListener(this));
        musicListAdapter.setOnItemClickListener(new MusicItemClickListener(this));
        musicListAdapter.setOnItemChildClickListener(new MusicItemChildClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editPopup != null) {
            editPopup.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void showQueue(List<MusicEntity> musicEntities) {
        musicListAdapter.setNewInstance(musicEntities);
    }

    @Override
    public void showDownloadingCount(int count) {
        // The right image shows only for a positive count; zero hides it.
        binding.topBar.setRightImageVisible(count > 0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlayerRefreshEvent event) {
        DebugLog.logDebug("====dow3==");
        // Only the downloaded list reloads on a player refresh, and it refreshes its downloading
        // count as well.
        if (mode == 1) {
            presenter.loadMusic();
            presenter.loadDownloading(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(LocalMusicChangedEvent event) {
        // Only the local-music mode re-reads the cache.
        if (mode == 3) {
            presenter.view.showQueue(MusicCache.get().getLocalMusicList());
        }
    }

    @Override
    public void onDownloadServiceConnected() {
        // Only mode 4 listens for download progress; a RemoteException is printed and otherwise
        // ignored.
        if (mode == 4) {
            try {
                downloadService.registerListener(downloadListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDownloadServiceDisconnected() {
        // Mirrors the connect step, so the listener is removed only in the one mode that added it.
        if (mode == 4) {
            try {
                downloadService.unregisterListener(downloadListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicUpdateEvent event) {
        // Mode 4 rows show download progress rather than play state, so play updates are skipped
        // there.
        if (mode != 4 && musicListAdapter != null) {
            musicListAdapter.updateStatus(event.musicId,event.playing);
        }
    }

    /**
     * Every callback scans the adapter for the first row whose id matches; an id not in the list
     * is ignored.
     */
    public IDownloadListener downloadListener = new IDownloadListener.Stub() {
        @Override
        public void onProgress(String id, int state, String progress) throws RemoteException {
            for (int i = 0; i < musicListAdapter.getData().size(); i++) {
                if (TextUtils.equals(musicListAdapter.getItem(i).getId(), id)) {
                    // Stores the progress string on the item and redraws only that row.
                    musicListAdapter.getItem(i).setProgress(progress);
                    musicListAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public void onFinished(String id) throws RemoteException {
            for (int i = 0; i < musicListAdapter.getData().size(); i++) {
                if (TextUtils.equals(musicListAdapter.getItem(i).getId(), id)) {
                    // Removing the last row switches the list to the empty layout.
                    musicListAdapter.removeAt(i);
                    if (musicListAdapter.getData().size() == 0) {
                        musicListAdapter.setEmptyView(R.layout.ay);
                    }
                    break;
                }
            }
        }

        @Override
        public void onStateChanged(String id) throws RemoteException {
            for (int i = 0; i < musicListAdapter.getData().size(); i++) {
                if (TextUtils.equals(musicListAdapter.getItem(i).getId(), id)) {
                    // Nothing on the item changes here; the row is simply redrawn from its current
                    // data.
                    musicListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    };

    @Override
    public void onPlayStatusChanged(boolean playing) {

    }
}
