/*
 * Shows a list of songs so the user can tick several of them and act on them together. The songs
 * come from one of two sources. If the intent carries a song list, initData loads it through
 * SongListPresenter. If it does not, the music service's current play list is used once the
 * service connects. Both sources end in showMusic, which fills MusicListAdapter. Item, checkbox,
 * send and select-all clicks go to listener objects that receive this activity, and
 * updateSelectionState reads the public selectedCount field.
 */
package com.free.mp3.activity;

import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.data.MusicRepository;
import app.databinding.ListTitleBinding;
import app.di.component.ActivityComponent;
import app.listeners.MusicManagerCheckListener;
import app.listeners.MusicManagerItemClickListener;
import app.listeners.MusicManagerSelectAllListener;
import app.listeners.MusicManagerSendClickListener;
import app.music.playlist.SongListMusicObserver;
import app.music.playlist.SongListMusicOnSubscribe;
import app.music.playlist.SongListPresenter;
import app.common.DebugLog;
import app.common.SchedulerTransformer;
import app.view.MusicListView;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.mp3.download.music.downloader.download.mp3.free.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.List;
import java.util.Objects;

public class MusicManagerActivity extends BaseActivity<SongListPresenter> implements MusicListView {
    public ListTitleBinding binding;
    public MusicListAdapter adapter;
    public int type;
    public SongListEntity songList;
    public int selectedCount;

    @Override
    public void initInjector() {
        ActivityComponent component = this.activityComponent;
        MusicRepository repository = component.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        SongListPresenter songListPresenter = new SongListPresenter(repository);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = songListPresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public View createContentView() {
        // Each lookup sets missingId before calling findViewById, so the exception names the view
        // that was absent. For example, if R.id.nf is missing, missingId already holds R.id.nf and
        // the message ends with its resource name. The root is cast to ConstraintLayout, so the
        // layout's top element must be one.
        View view = getLayoutInflater().inflate(R.layout.a6, null, false);
        int missingId = R.id.c9;
        BannerView bannerView = view.findViewById(R.id.c9);
        if (bannerView != null) {
            missingId = R.id.nf;
            RecyclerView itemList = view.findViewById(R.id.nf);
            if (itemList != null) {
                missingId = R.id.qo;
                BaseTopBar topBar = view.findViewById(R.id.qo);
                if (topBar != null) {
                    missingId = R.id.rf;
                    TextView addButton = view.findViewById(R.id.rf);
                    if (addButton != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new ListTitleBinding(root, bannerView, itemList, topBar, addButton);
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void initData() {
        // songList is only assigned in initViews, so this loads nothing unless initViews has
        // already run and the intent carried a song list under INTENT_KEY2.
        SongListEntity entity = songList;
        if (entity != null) {
            SongListPresenter presenter = this.presenter;
            DebugLog.logDebug("sonid====" + entity.get_id());
            SongListMusicOnSubscribe onSubscribe = new SongListMusicOnSubscribe(presenter, entity);
            Observable observable = new ObservableCreate<>(onSubscribe);
            // SchedulerTransformer and bindToLifecycle are composed in that order. The result then
            // goes to an observer built with the presenter and its view, with the last argument
            // passed as true.
            observable.compose(SchedulerTransformer.INSTANCE)
                    .compose(presenter.view.bindToLifecycle())
                    .subscribe(new SongListMusicObserver(presenter, presenter.view, true));
        }
    }

    @Override
    public void initViews() {
        // A missing INTENT_KEY extra gives type 0, which selects the many_add title; any other
        // value selects many_download.
        type = getIntent().getIntExtra("INTENT_KEY", 0);
        songList = getIntent().getParcelableExtra("INTENT_KEY2");
        binding.topBar.setMidTitleText(type == 0 ? getString(R.string.many_add): getString(R.string.many_download));
        // The adapter starts with no data; showMusic supplies the list later.
        adapter = new MusicListAdapter(R.layout.bc, null, 6);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MusicManagerItemClickListener(this));
        adapter.setOnItemChildClickListener(new MusicManagerCheckListener(this));
        binding.addButton.setOnClickListener(new MusicManagerSendClickListener(this));
        binding.topBar.setBarRightClickListener(new MusicManagerSelectAllListener(this));
    }

    @Override
    public void showMusic(List<MusicEntity> entities) {
        // Every entity is unchecked before display, so the list opens with nothing ticked even if
        // the same objects were ticked earlier.
        for (MusicEntity e : entities) {
            e.setChecked(false);
        }
        adapter.setNewInstance(entities);
    }

    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        try {
            // The service's play list is used only when no song list was passed, so a list from
            // the intent is not replaced when the service connects.
            if (songList == null){
                showMusic(musicService.getPlayList());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // highlights the left text of the title bar when every item is selected
    public final void updateSelectionState() {
        // This comparison also holds for an empty list with selectedCount 0, which takes the
        // main_2 colour.
        if (selectedCount == adapter.getData().size()) {
            binding.topBar.setLeftTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.main_2));
        } else {
            binding.topBar.setLeftTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_70));
        }
    }
}
