package app.di.component;

import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;

/**
 * App-wide graph: the application, the repository and the DAO session, built once by BaseApp.
 */
public interface AppComponent {
    BaseApp application();

    MusicRepository musicRepository();

    DaoSession getDaoSession();

    SchedulerTransformer schedulers();

    void inject(BaseApp baseApp);
}
