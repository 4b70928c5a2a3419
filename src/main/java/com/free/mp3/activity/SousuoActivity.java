/*
 * Runs a search screen whose single layout holds three lists (search history, keyword suggestions
 * and music results), and shows one of them at a time by switching visibility. The activity acts
 * as the view for a SearchPresenter: initData loads the saved history, text and editor listeners
 * feed input to the presenter, and search() runs two streams: one saves the keyword to history and
 * one fetches online results. The presenter calls back into showHistory, showSuggestions and
 * showSearchResults. A main-thread EventBus subscriber keeps the result rows' play status in step
 * with MusicUpdateEvent while the activity is registered between initViews and onDestroy.
 */
package com.free.mp3.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.databinding.EditListBinding;
import app.di.component.ActivityComponent;
import app.event.MusicUpdateEvent;
import app.listeners.SearchTextWatcher;
import app.listeners.SousuoBackClickListener;
import app.listeners.SousuoEditClickListener;
import app.listeners.SousuoEditorActionListener;
import app.listeners.SousuoFocusChangeListener;
import app.listeners.SousuoSuggestionClickListener;
import app.listeners.SousuoHistoryDeleteClickListener;
import app.listeners.SousuoHistoryItemClickListener;
import app.listeners.SousuoItemClickListener;
import app.listeners.SousuoSearchClickListener;
import app.music.playlist.HistoryQueryTask;
import app.music.playlist.SearchHistoryObserver;
import app.music.playlist.SearchMusicObserver;
import app.music.core.presenter.SearchHistoryTask;
import app.music.playlist.SearchPresenter;
import app.music.playlist.SearchResultObserver;
import app.view.HistoryView;

import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.popup.PlayPopup;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.HistoryEntity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.shipeiqi.HistoryAdapter;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.free.mp3.shipeiqi.StringAdapter;
import com.mp3.download.music.downloader.download.mp3.free.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden show methods are the presenter's callbacks; each replaces the matching adapter's
 * data wholesale with setNewInstance rather than appending.
 */
public class SousuoActivity extends BaseActivity<SearchPresenter> implements HistoryView {

    /**
     * Used as the emptiness threshold: a size greater than this value (0) means a list has at
     * least one row.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in initViews with no data. Until then this field and the other two adapter fields
     * are null.
     */
    public StringAdapter stringAdapter; //关键字搜索
    public MusicListAdapter musicListAdapter;
    public HistoryAdapter historyAdapter; //搜索历史

    public PlayPopup playPopup;
    public EditPopup editPopup;

    /**
     * Assigned only by createContentView. Every later method reads it, so none of them may run
     * before the content view is built.
     */
    public EditListBinding binding;

    @Override
    public void initInjector() {
        // Builds the presenter by hand from the app component's repository and copies the DAO
        // session into the base class. The session getter is called twice, and the first result is
        // only null-checked. Any null from the component throws a NullPointerException here rather
        // than failing later.
        ActivityComponent component = this.activityComponent;
        MusicRepository dataManager = component.appComponent.musicRepository();
        Objects.requireNonNull(dataManager, "Cannot return null from a non-@Nullable component method");
        SearchPresenter searchPresenter = new SearchPresenter(dataManager);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = searchPresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public void showAd() {
        // The banner setting chooses the ad: 1 always shows the primary banner, and 2 shows one of
        // the two banners at random. Any other value shows neither.
        if (BaseApp.getInstance().getFirstEntity().getAd_banner() == 1) {
            binding.banner.show();
        } else if (BaseApp.getInstance().getFirstEntity().getAd_banner() == 2) {
            // Math.random() is in [0, 1), so doubling and truncating gives 0 or 1 with about even
            // odds. For example, 0.73 * 2 = 1.46 truncates to 1 and selects the alternate banner.
            if ((int) (Math.random() * 2.0) == 0) {
                binding.banner.show();
            } else {
                binding.bannerAlt.show();
            }
        }
    }

    @Override
    public View createContentView() {
        // Inflated with no parent and attachToRoot false, so the returned view carries no parent
        // layout params until the base class installs it.
        View view = getLayoutInflater().inflate(R.layout.aa, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.c9;
        // Each lookup first records its ID in id, then looks up the view. If a lookup fails, id
        // still names that view, so the exception below reports the first missing view. For
        // example, if the search field is absent, the message names its resource.
        BannerView bannerAlt = view.findViewById(R.id.c9);
        if (bannerAlt != null) {
            id = R.id.c_;
            BannerView banner = view.findViewById(R.id.c_);
            if (banner != null) {
                id = R.id.fe;
                EditText searchInput = view.findViewById(R.id.fe);
                if (searchInput != null) {
                    id = R.id.iv_back;
                    ImageView iconLeft = view.findViewById(R.id.iv_back);
                    if (iconLeft != null) {
                        id = R.id.j9;
                        ImageView iconRight = view.findViewById(R.id.j9);
                        if (iconRight != null) {
                            id = R.id.lw;
                            PlayerView playerView = view.findViewById(R.id.lw);
                            if (playerView != null) {
                                id = R.id.ne;
                                RecyclerView historyList = view.findViewById(R.id.ne);
                                if (historyList != null) {
                                    id = R.id.nh;
                                    RecyclerView musicList = view.findViewById(R.id.nh);
                                    if (musicList != null) {
                                        id = R.id.nj;
                                        RecyclerView suggestionList = view.findViewById(R.id.nj);
                                        if (suggestionList != null) {
                                            id = R.id.ra;
                                            TextView titleText = view.findViewById(R.id.ra);
                                            if (titleText != null) {
                                                id = R.id.view_bar_status;
                                                View statusBar = view.findViewById(R.id.view_bar_status);
                                                if (statusBar != null) {
                                                    id = R.id.s3;
                                                    View spacerView = view.findViewById(R.id.s3);
                                                    if (spacerView != null) {
                                                        // The layout root must be a ConstraintLayout, or
                                                        // this cast throws ClassCastException after every
                                                        // child lookup has already succeeded.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new EditListBinding(root, bannerAlt, banner, searchInput, iconLeft, iconRight, playerView,
                                                                historyList, musicList, suggestionList, titleText, statusBar, spacerView);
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
        // Reached only when some lookup returned null. getResourceName turns the recorded integer
        // ID into its readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void initData() {
        // The saved history is read through a HistoryQueryTask wrapped in ObservableCreate. The
        // chain is composed with the shared scheduler transformer and the view's bindToLifecycle,
        // so SearchResultObserver receives the result under the view's lifecycle binding.
        SearchPresenter searchPresenter = this.presenter;
        HistoryQueryTask task = new HistoryQueryTask(searchPresenter);
        Observable observable = new ObservableCreate<>(task);
        observable.compose(SchedulerTransformer.INSTANCE).compose(searchPresenter.view.bindToLifecycle())
                .subscribe(new SearchResultObserver(searchPresenter, searchPresenter.view));
    }

    @Override
    public void initViews() {
        // Registered before the adapters exist, so refreshMusic must tolerate a null adapter. The
        // matching unregister is in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        AppUtils.setFullScreenHeight(this, binding.statusBar);
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.suggestionList.setLayoutManager(new LinearLayoutManager(this));
        binding.musicList.setLayoutManager(new LinearLayoutManager(this));
        // All three adapters start with null data. Their real contents arrive later through
        // setNewInstance in the show methods.
        historyAdapter = new HistoryAdapter(R.layout.ba, null);
        stringAdapter = new StringAdapter(R.layout.be, null);
        musicListAdapter = new MusicListAdapter(R.layout.bc, null);
        binding.historyList.setAdapter(historyAdapter);
        binding.suggestionList.setAdapter(stringAdapter);
        binding.musicList.setAdapter(musicListAdapter);
        // Every listener receives this activity, so the listeners can call back into members such
        // as search().
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.searchInput.setOnFocusChangeListener(new SousuoFocusChangeListener(this));
        binding.searchInput.setOnEditorActionListener(new SousuoEditorActionListener(this));
        historyAdapter.setOnItemClickListener(new SousuoHistoryItemClickListener(this));
        historyAdapter.setOnItemChildClickListener(new SousuoHistoryDeleteClickListener(this));
        stringAdapter.setOnItemClickListener(new SousuoSuggestionClickListener(this));
        musicListAdapter.setOnItemClickListener(new SousuoItemClickListener(this));
        musicListAdapter.setOnItemChildClickListener(new SousuoEditClickListener(this));
        binding.iconRight.setOnClickListener(new SousuoSearchClickListener(this));
        binding.iconLeft.setOnClickListener(new SousuoBackClickListener(this));
    }

    @Override
    public void showSearchResults(List<MusicEntity> list) {
        // Replacing the result data also matters for navigation: showSuggestions and onBackPressed
        // test this adapter's size to decide between showing results and showing history.
        musicListAdapter.setNewInstance(list);
    }

    public final void search() {
        // With no editable text there is nothing to search, so the method returns without a
        // message. An empty string, by contrast, shows the error below.
        if (binding.searchInput.getText() == null) {
            return;
        }
        String search = binding.searchInput.getText().toString();
        if (TextUtils.isEmpty(search)) {
            showError(getString(R.string.empty_search));
        } else {
            // Clearing focus and switching to the results list happen before the requests start,
            // so the results view is already showing while data loads.
            binding.searchInput.clearFocus();
            binding.suggestionList.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.historyList.setVisibility(View.INVISIBLE);
            binding.musicList.setVisibility(View.VISIBLE);
            SearchPresenter searchPresenter = this.presenter;
            // Any live suggestion subscription on the presenter is disposed so it is not left
            // running once a full search begins. An already disposed or null observer is left
            // alone.
            io.reactivex.rxjava3.observers.DisposableObserver disposable = searchPresenter.suggestObserver;
            if (disposable != null && !disposable.isDisposed()) {
                searchPresenter.suggestObserver.dispose();
            }
            // Two independent streams use the same keyword. The first stores it through
            // SearchHistoryTask and reports to SearchHistoryObserver. The second, below, fetches
            // results. Both use the same transformer and lifecycle binding.
            SearchHistoryTask task = new SearchHistoryTask(searchPresenter, search);
            Observable observable = new ObservableCreate<>(task);
            SchedulerTransformer transformer = SchedulerTransformer.INSTANCE;
            observable.compose(transformer).compose(searchPresenter.view.bindToLifecycle())
                    .subscribe(new SearchHistoryObserver(searchPresenter, searchPresenter.view));
            // online search results for the same keyword
            Observable resultObservable = searchPresenter.model.api.search("https://youtube.com/results", search);
            // Results reach the view through SearchMusicObserver, which is built with its flag set
            // to true. The fetched rows are expected back through showSearchResults.
            resultObservable.compose(transformer).compose(searchPresenter.view.bindToLifecycle())
                    .subscribe(new SearchMusicObserver(searchPresenter, searchPresenter.view, true));
        }
    }

    @Override
    public void showSuggestions(List<String> list) {
        // The adapter is updated before the visibility check, so an empty list also clears any
        // suggestions shown earlier.
        stringAdapter.setNewInstance(list);
        // Non-empty suggestions take over the screen and hide the other three views. For example,
        // three suggestions show only the suggestion list.
        if (list.size() > DEFAULT_VALUE) {
            binding.suggestionList.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.historyList.setVisibility(View.INVISIBLE);
            binding.musicList.setVisibility(View.INVISIBLE);
        } else {
            // With no suggestions, the screen falls back to earlier results if there are any, and
            // otherwise to the history title and list. In this branch the result list's visibility
            // is not changed when there are no results.
            binding.suggestionList.setVisibility(View.INVISIBLE);
            if (musicListAdapter.getData().size() > DEFAULT_VALUE) {
                binding.musicList.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.historyList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showHistory(List<HistoryEntity> list) {
        historyAdapter.setNewInstance(list);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open suggestion list, using the same results-or-history fallback as
        // showSuggestions. Only when suggestions are already hidden does it leave the activity.
        if (binding.suggestionList.getVisibility() == View.VISIBLE) {
            binding.suggestionList.setVisibility(View.INVISIBLE);
            if (musicListAdapter.getData().size() > DEFAULT_VALUE) {
                binding.musicList.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.historyList.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so refreshMusic gets no further events once teardown
        // begins.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The input-method calls run in a try block, so any exception here, such as one from a
            // null service or binding, is swallowed and does not break onStop.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(binding.root, InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        } catch (Exception unused) {
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicUpdateEvent musicUpdateEvent) {
        MusicListAdapter adapter = musicListAdapter;
        // The null check covers an event that arrives before initViews has created the adapter.
        // updateStatus gets the event's music ID and playing flag.
        if (adapter != null) {
            adapter.updateStatus(musicUpdateEvent.musicId, musicUpdateEvent.playing);
        }
    }

}
