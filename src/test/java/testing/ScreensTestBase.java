/*
 * A Before hook runs io work in place, gives the app a toast, and binds both services; an After
 * hook puts Rx back. Helpers insert songs, lists and join rows into the greenDAO session, and open
 * screens and click views, each idling the main looper so the work they post runs before the test
 * checks anything.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.fuwu.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdUtils;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Screens and popups opened with the app's own Intents, both services bound for real, Rx's io
 * work run in place (its main-thread half still goes through the main looper) and songs made
 * from copies of the catalogue tones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreensTestBase {
    /**
     * Set afresh for each test in bindServices.
     */
    protected BaseApp app;
    protected DaoSession db;
    protected PlayerService player;

    @Before
    public void bindServices() {
        // Trampoline runs each io task on the calling thread at once; resetRx undoes it so it does
        // not leak into other classes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = BaseApp.getInstance();
        db = app.daoSession;
        // AdUtils.showToast starts from makeText(.., null, ..), which Robolectric's shadow cannot take
        AdUtils.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
        player = Services.start();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Catalogue tone n as a stored song. */
    protected MusicEntity song(int n, boolean downloaded) {
        // Each entry is "Author - Title": "Bob Stone - Night Drive" gives the author "Bob Stone"
        // and, skipping the three characters of " - ", the title "Night Drive".
        String name = StandInServerListener.SONGS[n];
        MusicEntity m = new MusicEntity();
        m.setId("song" + n);
        m.setAuthor(name.substring(0, name.indexOf(" - ")));
        m.setTitle(name.substring(name.indexOf(" - ") + 3));
        // The same n gives the same file path, since copy overwrites the earlier copy.
        m.setPath(StandInServerListener.copy(n).getPath());
        // The song plays from its local copy, so url and path are the same.
        m.setUrl(m.getPath());
        // Both download flags are kept equal.
        m.setIsDownload(downloaded);
        m.setIsDownloadSuccess(downloaded);
        // insert fills in _id, which link needs.
        db.getMusicEntityDao().insert(m);
        return m;
    }

    protected void link(Long listId, MusicEntity m, int sort) {
        // A null key lets greenDAO assign one; sort orders the song within the list.
        db.getJoinMusicListDao().insert(new JoinMusicList(null, listId, m.get_id(), sort));
    }

    protected SongListEntity songList(String name, int sort) {
        SongListEntity list = new SongListEntity();
        list.setName(name);
        list.setType("LOCAL");
        list.setSort(sort);
        db.getSongListEntityDao().insert(list);
        return list;
    }

    protected <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup runs the activity through create, start and resume until visible; idle then runs
        // whatever it posted.
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected Intent started() {
        // Takes the next started Intent, or null if none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The content of the popup on screen, or null. */
    protected View popup() {
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        // Only the latest popup is looked at, and a dismissed one counts as none.
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A RecyclerView binds rows only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. Rows below the 1920-pixel height still
        // give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    /**
     * Keeps the order of songs, so results can be compared with List.of.
     */
    public static List<String> ids(List<MusicEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity m : songs) {
            ids.add(m.getId());
        }
        return ids;
    }

    public static List<String> names(List<SongListEntity> lists) {
        List<String> names = new ArrayList<>();
        for (SongListEntity l : lists) {
            names.add(l.getName());
        }
        return names;
    }
}
