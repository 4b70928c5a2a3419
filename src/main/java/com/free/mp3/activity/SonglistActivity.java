/*
 * Shows the user's song lists and either lets them be reordered or acts as a picker that adds one
 * or more musics to the list the user taps. The intent's "INTENT_KEY" extra picks the mode, and
 * the musics to add come from "INTENT_KEY2". createContentView fills viewBinding, and initViews
 * then uses it to build the adapter and its listeners, so that order is required. initData and
 * every MusicRefreshEvent ask the presenter to load the lists, and they reach the screen through
 * showSongLists. onMusicAdded ends a picker session with a toast and a return to the previous
 * screen.
 */
package com.free.mp3.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;

import com.free.mp3.activity.popup.CreateSonglistPopup;
import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.shipeiqi.SonglistAdapter;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.listeners.CreateSonglistClickListener;
import app.listeners.SonglistEditClickListener;
import app.listeners.SonglistItemClickListener;
import app.listeners.SonglistDragListener;
import app.view.SongListView;
import app.databinding.PlayerControlBinding;
import app.music.playlist.RecentMusicPresenter;
import app.di.component.ActivityComponent;
import app.event.MusicRefreshEvent;
import app.music.data.MusicRepository;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SonglistActivity extends BaseActivity<RecentMusicPresenter> implements SongListView {

    /**
     * Source type used when the intent carries no "INTENT_KEY" extra; only in this mode can rows
     * be dragged.
     */
    public static final int MODE_DEFAULT = 0;

    public CreateSonglistPopup createSonglistPopup;
    public EditPopup editPopup;


    /**
     * Builds the presenter from the app component's repository and keeps its dao session, checking
     * each result for null so a broken component fails here with a NullPointerException.
     */
    @Override
    public void initInjector() {
        ActivityComponent activityComponent = this.activityComponent;
        MusicRepository repository = activityComponent.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        RecentMusicPresenter songlistPresenter = new RecentMusicPresenter(repository);
        // The dao session is fetched and checked once before the presenter is stored and again
        // before it is kept, so a null at this first call leaves presenter unassigned.
        Objects.requireNonNull(activityComponent.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = songlistPresenter;
        DaoSession session = activityComponent.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    public SonglistAdapter songlistAdapter;
    public PlayerControlBinding viewBinding;
    /**
     * 0 for the default mode, 1 to add selectedMusic, 2 to add selectedMusics; other values show
     * the lists without drag and without the add title.
     */
    public int sourceType;
    /**
     * Set only when sourceType is 1, otherwise null.
     */
    public MusicEntity selectedMusic;
    /**
     * Set only when sourceType is 2, otherwise null.
     */
    public List<MusicEntity> selectedMusics;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.a9, null, false);
        // Binds the layout's views by hand and reports the first one that is missing
        int missingId = R.id.c9;
        BannerView bannerView = view.findViewById(R.id.c9);
        if (bannerView != null) {
            missingId = R.id.df;
            ConstraintLayout constraintLayout = view.findViewById(R.id.df);
            if (constraintLayout != null) {
                missingId = R.id.in;
                ImageView imageView = view.findViewById(R.id.in);
                if (imageView != null) {
                    missingId = R.id.lw;
                    PlayerView playerView = view.findViewById(R.id.lw);
                    if (playerView != null) {
                        missingId = R.id.nf;
                        RecyclerView songList = view.findViewById(R.id.nf);
                        if (songList != null) {
                            missingId = R.id.qo;
                            BaseTopBar topBar = view.findViewById(R.id.qo);
                            if (topBar != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                viewBinding = new PlayerControlBinding(root, bannerView, constraintLayout,
                                        imageView, playerView, songList, topBar);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // missingId names the lookup that failed; if only the top bar is absent it is still
        // R.id.qo, and the message carries that resource's full name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void initData() {
        presenter.loadSongLists();
    }


    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy so refresh events stop reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);
        // 1: add one music to a songlist, 2: add several musics to a songlist
        sourceType = getIntent().getIntExtra("INTENT_KEY", MODE_DEFAULT);
        if(sourceType == 1){
            selectedMusic = getIntent().getParcelableExtra("INTENT_KEY2");
            viewBinding.topBar.setMidTitleText(getString(R.string.dialog_add));
        }else if(sourceType == 2){
            viewBinding.topBar.setMidTitleText(getString(R.string.dialog_add));
            selectedMusics = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
        }
        // The adapter starts with no data and takes sourceType so its rows can follow the current
        // mode.
        songlistAdapter = new SonglistAdapter(R.layout.bd, null, sourceType);
        viewBinding.songList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.songList.setAdapter(songlistAdapter);

        viewBinding.createSonglistLayout.setOnClickListener(new CreateSonglistClickListener(this));
        // Rows move only through the toggle view, never by long press, and only while just
        // browsing lists.
        if (sourceType == MODE_DEFAULT) {
            songlistAdapter.getDraggableModule().setToggleViewId(R.id.j1);
            songlistAdapter.getDraggableModule().setDragEnabled(true);
            songlistAdapter.getDraggableModule().setDragOnLongPressEnabled(false);
            songlistAdapter.getDraggableModule().setOnItemDragListener(new SonglistDragListener(this));
        }
        songlistAdapter.setOnItemClickListener(new SonglistItemClickListener(this));
        songlistAdapter.setOnItemChildClickListener(new SonglistEditClickListener(this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the adapter can be touched directly after the lists reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        presenter.loadSongLists();
    }

    @Override
    public void showSongLists(List<SongListEntity> songLists) {
        // Replaces the adapter's whole data set with the newly loaded lists.
        songlistAdapter.setNewInstance(songLists);
    }

    /**
     * Reached after an add succeeds; onBackPressed closes the picker and returns to the screen
     * that opened it.
     */
    @Override
    public void onMusicAdded() {
        AdUtils.showToast(getString(R.string.add_success));
        onBackPressed();
    }
}
