/*
 * Runs the song-list, recent-play and download jobs through real presenters and actions against
 * the app's database, and checks the results both in the database and in what the presenters hand
 * to the view. setUp replaces RxJava's io scheduler and the Android main-thread scheduler with
 * trampoline, so every run() call finishes and reaches its observer before the next line. That is
 * what lets each test assert right after a call. Every presenter is attached to the one
 * RecordingView, so view.last(...) always holds the latest value any presenter passed to that view
 * method. Tests read it immediately after the call that sets it, or clear it first. Database
 * checks go straight through repo.daoSession to confirm what the view cannot show, such as join
 * rows, song counts and per-day play counts.
 */
package app.music.playlist;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.ScreensTestBase.ids;
import static testing.ScreensTestBase.names;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.fuwu.PlayerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.SchedulerTransformer;
import app.constant.MusicConstants;
import app.event.SongListUpdateEvent;
import app.music.data.MusicRepository;
import app.playback.MusicEntityUpdater;
import app.playback.SaveDownloadedMusic;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The song-list, recent-plays and download jobs, run through the presenters
 * and actions the way the screens subscribe them, on the app's SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    /**
     * Shared by every presenter in a test. A later call to the same view method by any presenter
     * overwrites the earlier value.
     */
    private final RecordingView view = new RecordingView();
    private MusicRepository repo;

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the calling thread, so subscriptions complete
        // synchronously inside run().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        repo = BaseApp.getInstance().apiService;
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so other test classes do not inherit the trampoline
        // hooks.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aNewListGoesFirstAndTheOthersKeepTheirOrder() {
        // Creating A then B shows B before A. Moving B to the end and saving gives A, B. Creating
        // C must then yield C, A, B with sorts renumbered 0, 1, 2 in display order.
        PlaylistModel edit = attach(new PlaylistModel(repo));
        create(edit, "A");
        create(edit, "B");
        RecentMusicPresenter lists = attach(new RecentMusicPresenter(repo));
        lists.loadSongLists();
        // A copy, so the drag is simulated without changing the list object the view was given.
        List<SongListEntity> dragged = new ArrayList<>(view.<List<SongListEntity>>last("showSongLists"));
        // Moves the first entry to the end: shown B, A becomes A, B.
        dragged.add(dragged.remove(0));
        run(new SongListSaver(lists, dragged), new RecentMusicObserver(lists, view));
        create(edit, "C");
        lists.loadSongLists();
        List<SongListEntity> shown = view.last("showSongLists");
        assertEquals(asList("C", "A", "B"), names(shown));
        // The new list takes sort 0, and the saved order shifts A and B to 1 and 2 rather than
        // keeping their old values.
        assertEquals(asList(0, 1, 2), asList(shown.get(0).getSort(), shown.get(1).getSort(), shown.get(2).getSort()));

        // A rename tells the view so, with the new name.
        view.last.clear();
        // view.last was cleared just before, so the onSongListSaved value read next can only come
        // from this rename, not from creating C.
        run(new RenameSongListAction(edit, shown.get(0), "D"), new RenameSongListObserver(edit, view, shown.get(0), "D"));
        assertEquals("D", view.<SongListEntity>last("onSongListSaved").getName());
    }

    @Test
    public void deletingAListDropsItsLinksAndOnlyUserListsGo() {
        // Mine is linked to song a before deletion, so both the join row and the song row exist to
        // be checked afterwards.
        SongListEntity mine = create(attach(new PlaylistModel(repo)), "Mine");
        RecentMusicPresenter adder = attach(new RecentMusicPresenter(repo));
        run(new AddMusicToListAction(adder, mine, song("a")), new HistoryObserver(adder, view));
        MusicDeletePresenter del = attach(new MusicDeletePresenter(repo));
        run(new DeleteSongListOnSubscribe(del, mine), new MusicSaveObserver(del, view));
        assertTrue(view.<Boolean>last("onRefresh"));
        assertNull(repo.daoSession.getSongListEntityDao().load(mine.get_id()));
        assertEquals(0, repo.daoSession.getJoinMusicListDao().queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(mine.get_id())).count());
        // The song row survives; deleting a list removes only the list and its links.
        assertEquals(1, repo.daoSession.getMusicEntityDao().count());

        // The built-in recent list has a fixed id. Asking to delete it leaves the row in place.
        SongListEntity recent = repo.daoSession.getSongListEntityDao().load(MusicConstants.RECENT_LIST_ID);
        run(new DeleteSongListOnSubscribe(del, recent), new MusicSaveObserver(del, view));
        assertNotNull(repo.daoSession.getSongListEntityDao().load(MusicConstants.RECENT_LIST_ID));
    }

    @Test
    public void songsOfAListAreAddedReorderedAndRemoved() {
        // Song a is added on its own first, then again in a batch with b and c. This shows that a
        // repeated song gets no second link and that later additions come first.
        SongListEntity list = create(attach(new PlaylistModel(repo)), "L");
        RecentMusicPresenter adder = attach(new RecentMusicPresenter(repo));
        run(new AddMusicToListAction(adder, list, song("a")), new HistoryObserver(adder, view));
        assertTrue(view.<Boolean>last("onMusicAdded"));
        // from the manager screen; "a" is in the list already
        run(new SongListAdder(adder, list, asList(song("a"), song("b"), song("c"))), new HistoryRefreshObserver(adder, view));
        SongListSongsPresenter details = attach(new SongListSongsPresenter(repo));
        details.loadSongs(list);
        List<MusicEntity> shown = view.last("showSongs");
        // Order is newest-added first: c, b, a. The stored len counts each song once, giving 3.
        assertEquals(asList("c", "b", "a"), ids(shown));
        assertEquals(3, repo.daoSession.getSongListEntityDao().load(list.get_id()).getLen());

        // Passes shown in reverse, a, b, c, and the reload below returns exactly that order, so
        // the saved order replaces the default.
        run(new SortSongListAction(details, list, asList(shown.get(2), shown.get(1), shown.get(0))),
                new SongListSongsObserver(details, view));
        details.loadSongs(list);
        assertEquals(asList("a", "b", "c"), ids(view.last("showSongs")));

        MusicDeletePresenter del = attach(new MusicDeletePresenter(repo));
        // shown is still the earlier c, b, a list, so index 1 is b. Removing it leaves a and c
        // linked.
        run(new RemoveSongListMusicOnSubscribe(del, list, shown.get(1)), new MusicUpdateObserver(del, view));
        SongListPresenter manager = attach(new SongListPresenter(repo));
        run(new SongListMusicOnSubscribe(manager, list), new SongListMusicObserver(manager, view, true));
        assertEquals(asList("a", "c"), ids(view.last("showMusic")));
        // All three songs remain stored; removing a song from a list does not delete it.
        assertEquals(3, repo.daoSession.getMusicEntityDao().count());
    }

    @Test
    public void playsAreRecordedListedNewestFirstAndRemoved() {
        // Playing x, y, x lists x then y: a replay moves the song to the front instead of adding a
        // second entry.
        play("x");
        play("y");
        play("x");
        MusicListPresenter recent = attach(new MusicListPresenter(repo));
        run(new RecentMusicOnSubscribe(recent), new MusicListObserver(recent, view));
        List<MusicEntity> shown = view.last("showQueue");
        assertEquals(asList("x", "y"), ids(shown));
        // Clears greenDAO's cached entities so stored() reads the play counts from the database
        // rather than returning a cached object.
        repo.daoSession.getMusicEntityDao().detachAll();
        // The per-day key is year and day-of-year joined by an underscore. Two plays of x today
        // give 2 under that key.
        String today = Calendar.getInstance().get(Calendar.YEAR) + "_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(Integer.valueOf(2), stored("x").getDaysPlayCount().get(today));

        MusicDeletePresenter del = attach(new MusicDeletePresenter(repo));
        // shown.get(0) is x, so only y remains in the recent list.
        run(new RemoveRecentMusicOnSubscribe(del, shown.get(0)), new MusicPlayObserver(del, view));
        run(new RecentMusicOnSubscribe(recent), new MusicListObserver(recent, view));
        assertEquals(asList("y"), ids(view.last("showQueue")));
    }

    @Test
    public void recentPlaysKeepTheLatestThirtyAndVideosGoToTheirOwnList() {
        // Inclusive bounds give 31 plays, s0 to s30. The list keeps 30, with s30 first and s0
        // dropped.
        for (int i = 0; i <= 30; i++) {
            play("s" + i);
        }
        List<MusicEntity> recent = repo.getSongsInList(MusicConstants.RECENT_LIST_ID);
        assertEquals(30, recent.size());
        assertEquals("s30", recent.get(0).getId());
        assertFalse(ids(recent).contains("s0"));

        MusicEntity video = song("v");
        // is_mv set to 1 routes the play to the video recent list and keeps it out of the song
        // recent list.
        video.setIs_mv(1);
        new MusicEntityUpdater(service(), video).apply(video);
        assertEquals(asList("v"), ids(repo.getSongsInList(MusicConstants.RECENT_MV_LIST_ID)));
        assertFalse(ids(repo.getSongsInList(MusicConstants.RECENT_LIST_ID)).contains("v"));
    }

    @Test
    public void aPlayThatTrimsTheRecentListStillTellsTheListsToRefresh() {
        // Thirty plays fill the recent list exactly, so the next play is the one that trims it.
        for (int i = 0; i < 30; i++) {
            play("s" + i);
        }
        // Registered only around the trimming play, so only events posted by that play are
        // counted. Exactly one is expected.
        Updates lists = new Updates();
        EventBus.getDefault().register(lists);
        play("s30");
        EventBus.getDefault().unregister(lists);
        assertEquals(1, lists.posted.size());
    }

    /** Hears the song lists' update event, as a list screen would. */
    public static class Updates {
        /**
         * Filled during post() itself, since EventBus by default delivers on the posting thread.
         */
        final List<SongListUpdateEvent> posted = new ArrayList<>();

        @Subscribe
        public void onUpdate(SongListUpdateEvent event) {
            posted.add(event);
        }
    }

    @Test
    public void downloadsAreListedCheckedAndDeleted() throws Exception {
        // The boolean separates finished from in-progress downloads: done is saved unfinished,
        // then saved again as finished, while going stays unfinished.
        new SaveDownloadedMusic(null, song("going"), false).apply("");
        new SaveDownloadedMusic(null, song("done"), false).apply("");
        new SaveDownloadedMusic(null, song("done"), true).apply("");
        MusicListPresenter downloads = attach(new MusicListPresenter(repo));
        // loadMusic lists finished downloads only, while loadDownloading(true) reports the count
        // of unfinished ones and loadDownloading(false) lists them.
        downloads.loadMusic();
        List<MusicEntity> done = view.last("showQueue");
        assertEquals(asList("done"), ids(done));
        downloads.loadDownloading(true);
        assertEquals(Integer.valueOf(1), view.last("showDownloadingCount"));
        downloads.loadDownloading(false);
        assertEquals(asList("going"), ids(view.last("showQueue")));
        DownloadModel play = attach(new DownloadModel(repo));
        run(new CheckDownloadAction(play, song("done")), new BooleanResultObserver(play, view));
        assertTrue(view.<Boolean>last("showDownloaded"));

        // The file path is the music directory plus the bare song id. An empty file is enough for
        // the delete to have something to remove.
        File file = new File(MusicConstants.MUSIC_DIR + "done");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        MusicDeletePresenter del = attach(new MusicDeletePresenter(repo));
        // Deleting reports onRefresh, removes the file and drops the song from the finished list,
        // after which the download check answers false.
        run(new DeleteDownloadedMusicOnSubscribe(del, done.get(0)), new MusicRemoveObserver(del, view));
        assertTrue(view.<Boolean>last("onRefresh"));
        assertFalse(file.exists());
        downloads.loadMusic();
        assertEquals(0, view.<List<MusicEntity>>last("showQueue").size());
        run(new CheckDownloadAction(play, song("done")), new BooleanResultObserver(play, view));
        assertFalse(view.<Boolean>last("showDownloaded"));
    }

    /**
     * Binds the presenter to the shared view and returns it so construction and attaching fit in
     * one expression.
     */
    private <P extends app.callback.mvp.WeakViewPresenter> P attach(P presenter) {
        presenter.attachView(view);
        return presenter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(ObservableOnSubscribe action, Observer observer) {
        // Same pipeline the screens build: create, the app's scheduler transformer, then the
        // view's lifecycle binding. The binding never ends, so it never cuts the stream short. Raw
        // types let one helper take every action and observer pair.
        new ObservableCreate<>(action).compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(observer);
    }

    /**
     * Returns the entity the presenter passed to onSongListSaved, which carries the id the
     * database assigned.
     */
    private SongListEntity create(PlaylistModel edit, String name) {
        run(new CreateSongListAction(edit, name), new SongListObserver(edit, view));
        return view.last("onSongListSaved");
    }

    private PlayerService service() {
        // Constructed directly rather than started as an Android service. Its appRepository is
        // pointed at this test's repo.
        PlayerService service = new PlayerService();
        service.appRepository = repo;
        return service;
    }

    private void play(String id) {
        MusicEntity music = song(id);
        // The same entity is both the updater's target and the value applied, recording one play.
        new MusicEntityUpdater(service(), music).apply(music);
    }

    private MusicEntity stored(String id) {
        // unique() returns null when no row matches and fails if more than one does.
        return repo.daoSession.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Each call builds a new object. Repeated ids, as in the batch add above, are matched by the
     * repository and not by object identity.
     */
    private static MusicEntity song(String id) {
        MusicEntity music = new MusicEntity();
        music.setId(id);
        music.setTitle("Song " + id);
        music.setPic("cover-" + id);
        return music;
    }
}
