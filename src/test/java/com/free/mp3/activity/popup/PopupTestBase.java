package com.free.mp3.activity.popup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;

import com.free.mp3.IMyAidlInterface;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.fuwu.XiaZaiService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import testing.StandInServerListener;

/**
 * Popups opened from the screens that open them in the app: both services bound for real, Rx's
 * io work run in place, songs made from the catalogue tones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PopupTestBase {
    BaseApp app;
    DaoSession db;
    IMyAidlInterface player;

    @Before
    public void bindServices() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = BaseApp.getInstance();
        db = app.daoSession;
        // The app's one Toast, made here as Robolectric refuses makeText's null text.
        AdUtils.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
        Robolectric.buildContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class).create(); // as start.Device (TEMP)
        player = IMyAidlInterface.Stub.asInterface(bind(PlayerService.class, Robolectric.setupService(PlayerService.class)));
        bind(XiaZaiService.class, Robolectric.setupService(XiaZaiService.class));
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    IBinder bind(Class<?> type, Service service) {
        Intent intent = new Intent(app, type);
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        return binder;
    }

    /** Catalogue tone n as a stored song. */
    MusicEntity song(int n) {
        String name = StandInServerListener.SONGS[n];
        MusicEntity m = new MusicEntity();
        m.setId("song" + n);
        m.setAuthor(name.substring(0, name.indexOf(" - ")));
        m.setTitle(name.substring(name.indexOf(" - ") + 3));
        m.setPath(new File(System.getProperty("app.catalogue"), name + ".wav").getPath());
        m.setUrl(m.getPath());
        db.getMusicEntityDao().insert(m);
        return m;
    }

    void link(Long listId, MusicEntity m, int sort) {
        db.getJoinMusicListDao().insert(new JoinMusicList(null, listId, m.get_id(), sort));
    }

    SongListEntity songList(String name) {
        SongListEntity list = new SongListEntity();
        list.setName(name);
        list.setType("LOCAL");
        db.getSongListEntityDao().insert(list);
        return list;
    }

    <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The content of the popup on screen, or null. */
    View popup() {
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View child(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static List<String> ids(List<MusicEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity m : songs) {
            ids.add(m.getId());
        }
        return ids;
    }
}
