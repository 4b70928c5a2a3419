/*
 * Shows one song list: a collapsing header with its name and cover, its songs in a draggable list,
 * and banner ads. initViews reads the list entity from the intent's "INTENT_KEY" extra, draws the
 * header and builds the adapter and listeners; initData and refreshHeader read songList, so that
 * assignment has to come first. The presenter loads the list's songs, and showSongs puts them into
 * the adapter and shows the empty panel when there are none. A MusicRefreshEvent reloads the
 * entity from greenDAO by id and redraws everything, while a MusicUpdateEvent only updates a
 * song's playing state in the adapter.
 */
package com.free.mp3.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import app.common.AppUtils;
import app.common.glide.AudioCover;

import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.listeners.SonglistDetailsDragListener;
import app.listeners.SonglistDetailsManageListener;
import app.listeners.SonglistDetailsEditListener;
import app.listeners.SonglistDetailsOffsetChangedListener;
import app.listeners.SonglistDetailsPlayListener;
import app.view.SongListSongsView;
import app.databinding.CollapsingBinding;
import app.music.playlist.SongListSongsPresenter;
import app.music.data.MusicRepository;
import app.di.component.ActivityComponent;
import app.event.MusicRefreshEvent;
import app.event.MusicUpdateEvent;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;

public class SonglistDetailsActivity extends BaseActivity<SongListSongsPresenter> implements SongListSongsView{

    public static final int DEFAULT_MODE = 0;
    public MusicListAdapter musicAdapter;

    /**
     * Starts as the entity from the intent and is swapped for a fresh database copy on every
     * MusicRefreshEvent.
     */
    public SongListEntity songList;
    public EditPopup editPopup;

    public CollapsingBinding viewBinding;

    /**
     * Builds the presenter from the app component's repository and keeps its dao session; each
     * result is null-checked, so a broken component fails here with a NullPointerException.
     */
    @Override
    public void initInjector() {
        ActivityComponent activityComponent = this.activityComponent;
        MusicRepository repository = activityComponent.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        SongListSongsPresenter songsPresenter = new SongListSongsPresenter(repository);
        // The dao session is checked once before the presenter is stored and again before it is
        // kept, so a null at this call leaves presenter unassigned.
        Objects.requireNonNull(activityComponent.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = songsPresenter;
        DaoSession session = activityComponent.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.a_, null, false);
        // Binds the layout's views by hand and reports the first one that is missing
        int missingId = R.id.c0;
        AppBarLayout appBar = view.findViewById(R.id.c0);
        if (appBar != null) {
            missingId = R.id.c9;
            BannerView firstBanner = view.findViewById(R.id.c9);
            if (firstBanner != null) {
                missingId = R.id.c_;
                BannerView secondBanner = view.findViewById(R.id.c_);
                if (secondBanner != null) {
                    missingId = R.id.dd;
                    ConstraintLayout constraintLayout1 = view.findViewById(R.id.dd);
                    if (constraintLayout1 != null) {
                        missingId = R.id.de;
                        ConstraintLayout constraintLayout2 = view.findViewById(R.id.de);
                        if (constraintLayout2 != null) {
                            missingId = R.id.dg;
                            ConstraintLayout constraintLayout3 = view.findViewById(R.id.dg);
                            if (constraintLayout3 != null) {
                                missingId = R.id.dp;
                                CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.dp);
                                if (collapsingToolbar != null) {
                                    missingId = R.id.dq;
                                    ConstraintLayout constraintLayout4 = view.findViewById(R.id.dq);
                                    if (constraintLayout4 != null) {
                                        missingId = R.id.e0;
                                        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.e0);
                                        if (coordinatorLayout != null) {
                                            missingId = R.id.ej;
                                            BaseTopBar topBar = view.findViewById(R.id.ej);
                                            if (topBar != null) {
                                                missingId = R.id.iy;
                                                RoundedImageView coverImage = view.findViewById(R.id.iy);
                                                if (coverImage != null) {
                                                    missingId = R.id.j5;
                                                    ImageView imageView = view.findViewById(R.id.j5);
                                                    if (imageView != null) {
                                                        missingId = R.id.jw;
                                                        LinearLayout emptyPanel = view.findViewById(R.id.jw);
                                                        if (emptyPanel != null) {
                                                            missingId = R.id.lw;
                                                            PlayerView playerView = view.findViewById(R.id.lw);
                                                            if (playerView != null) {
                                                                missingId = R.id.nf;
                                                                RecyclerView songListView = view.findViewById(R.id.nf);
                                                                if (songListView != null) {
                                                                    missingId = R.id.re;
                                                                    TextView titleText = view.findViewById(R.id.re);
                                                                    if (titleText != null) {
                                                                        missingId = R.id.ry;
                                                                        LinearLayout managePanel = view.findViewById(R.id.ry);
                                                                        if (managePanel != null) {
                                                                            missingId = R.id.view_bar_status;
                                                                            View statusBar = view.findViewById(R.id.view_bar_status);
                                                                            if (statusBar != null) {
                                                                                missingId = R.id.s0;
                                                                                View firstView = view.findViewById(R.id.s0);
                                                                                if (firstView != null) {
                                                                                    missingId = R.id.s1;
                                                                                    View secondView = view.findViewById(R.id.s1);
                                                                                    if (secondView != null) {
                                                                                        missingId = R.id.s4;
                                                                                        View thirdView = view.findViewById(R.id.s4);
                                                                                        if (thirdView != null) {
                                                                                            // The root of this layout must be a
                                                                                            // ConstraintLayout, or the cast throws
                                                                                            // ClassCastException.
                                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                                            viewBinding = new CollapsingBinding(root, appBar, firstBanner, secondBanner,
                                                                                                    constraintLayout1, constraintLayout2, constraintLayout3, collapsingToolbar,
                                                                                                    constraintLayout4, coordinatorLayout, topBar, coverImage, imageView,
                                                                                                    emptyPanel, playerView, songListView, titleText, managePanel,
                                                                                                    statusBar, firstView, secondView, thirdView);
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
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last lookup tried, so the exception names the first view that could
        // not be found, for example R.id.s4 when only the last view is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The first entity's ad_banner setting picks the banner: 1 always shows the footer, 2 shows
     * one of footer or header, and any other value shows none.
     */
    @Override
    public void showAd() {
        if (BaseApp.getInstance().getFirstEntity().getAd_banner() == 1){
            viewBinding.footerBanner.show();
        }else if (BaseApp.getInstance().getFirstEntity().getAd_banner() == 2){
            // Shows one of the two banners at random
            int id =(int)(Math.random()*2.d);
            // Math.random() lies in [0, 1), so doubling and truncating yields only 0 or 1; for
            // example 0.73 gives 1.46, truncated to 1, which shows the header banner.
            if (id == 0) {
                viewBinding.footerBanner.show();
            } else {
                viewBinding.headerBanner.show();
            }
        }
    }

    @Override
    public void initData() {
        presenter.loadSongs(songList);
    }


    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // Sizes the status bar placeholder through AppUtils before the header is laid out.
        AppUtils.setFullScreenHeight(this, viewBinding.statusBar);
        // refreshHeader dereferences songList at once, so the intent must carry the list under
        // "INTENT_KEY".
        songList = getIntent().getParcelableExtra("INTENT_KEY");
        refreshHeader();
        // Starts empty; its rows arrive later through showSongs.
        musicAdapter = new MusicListAdapter(R.layout.bc, null, 5);
        viewBinding.songList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.songList.setAdapter(musicAdapter);
        // The pixel offset from the dimension resource goes to the app bar listener together with
        // this activity.
        int offSet = getResources().getDimensionPixelOffset(R.dimen.dp_0);
        viewBinding.appBar.addOnOffsetChangedListener(new SonglistDetailsOffsetChangedListener(this, offSet));
        viewBinding.managePanel.setOnClickListener(new SonglistDetailsManageListener(this));
        // Songs are reordered only by grabbing the toggle view; long press does not start a drag.
        musicAdapter.getDraggableModule().setToggleViewId(R.id.j1);
        musicAdapter.getDraggableModule().setDragEnabled(true);
        musicAdapter.getDraggableModule().setDragOnLongPressEnabled(false);
        musicAdapter.getDraggableModule().setOnItemDragListener(new SonglistDetailsDragListener(this));
        musicAdapter.setOnItemClickListener(new SonglistDetailsPlayListener(this));
        musicAdapter.setOnItemChildClickListener(new SonglistDetailsEditListener(this));
    }


    /**
     * Writes the list name to both the top bar and the header title, then loads the cover: an
     * AudioCover cached on the entity when a picture uri is set, otherwise whatever getPic
     * returns, with the same error drawable either way.
     */
    public final void refreshHeader() {
        viewBinding.topBar.setMidTitleText(songList.getName());
        viewBinding.titleText.setText(songList.getName());
        if (!TextUtils.isEmpty(songList.getPic_uri())) {
            // Reuses the cached cover unless the picture uri has changed
            if (songList.getAudioCover() == null){
                // No cover cached yet, so one is built for the current uri.
                songList.setAudioCover(new AudioCover(BaseApp.getInstance(), songList.getPic_uri()));
            }else {
                // A changed uri, for example after the list's picture is replaced, gets a new
                // AudioCover; an unchanged one keeps the cached object.
                if (!TextUtils.equals(songList.getAudioCover().uri, songList.getPic_uri())){
                    songList.setAudioCover(new AudioCover(BaseApp.getInstance(), songList.getPic_uri()));
                }
            }
            AdUtils.getRequestManagerFromFragmentActivity(this)
                    .load(songList.getAudioCover())
                    .error(R.drawable.cm)
                    .into(viewBinding.coverImage);
        } else {
            // Without a picture uri the entity's getPic value is loaded instead.
            AdUtils.getRequestManagerFromFragmentActivity(this)
                    .load(songList.getPic())
                    .error(R.drawable.cm)
                    .into(viewBinding.coverImage);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initViews so events stop reaching this screen once it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the adapter data with the loaded songs.
     */
    @Override
    public void showSongs(List<MusicEntity> musicList) {
        musicAdapter.setNewInstance(musicList);
        // An empty list shows the empty panel; a non-empty one leaves its visibility as it is.
        if (musicList.size() == 0) viewBinding.emptyPanel.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicRefreshEvent event) {
        // Reloads the songlist from the database by its id
        QueryBuilder queryBuilder = BaseApp.getInstance()
                .daoSession.getSongListEntityDao().queryBuilder();
        // Matches on the _id of the list currently shown.
        WhereCondition condition = SongListEntityDao.Properties._id.eq(songList.get_id());
        // An empty array because where takes further conditions as varargs and only the id
        // condition applies.
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.where(condition, moreConditions);
        // The first row found replaces songList, so a renamed list or a new cover appears in the
        // header and the songs reload for the fresh entity.
        songList = (SongListEntity) queryBuilder.list().get(0);
        refreshHeader();
        presenter.loadSongs(songList);
    }

    /**
     * A MusicUpdateEvent passes the affected music's id and its playing flag on to the adapter,
     * which only changes the matching rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicUpdateEvent event) {
        // The screen registers for events at the start of initViews, before musicAdapter is
        // assigned, so the guard covers events that arrive before the adapter exists.
        if (musicAdapter != null) {
            musicAdapter.updateStatus(event.musicId, event.playing);
        }
    }

}
