package app.di.component;

import app.common.SchedulerTransformer;
import app.di.module.AppModule;
import app.music.data.MusicRepository;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;

import dagger.internal.Preconditions;

/**
 * The app component in the shape Dagger generates: each provision is made once from AppModule.
 */
public final class DaggerAppComponent implements AppComponent {
    public final AppModule appModule;
    public final DaoSession daoSession;
    public final MusicRepository musicRepository;

    public DaggerAppComponent(AppModule appModule, Object unused) {
        this.appModule = appModule;
        // The session is made first because the repository needs it. checkNotNullFromProvides
        // throws a NullPointerException if AppModule returns null.
        this.daoSession = Preconditions.checkNotNullFromProvides(appModule.provideDaoSession());
        // Client, Retrofit and MusicApi are built inline and kept only inside the repository.
        this.musicRepository = Preconditions.checkNotNullFromProvides(appModule.provideMusicRepository(
                appModule.provideMusicApi(appModule.provideRetrofit(appModule.provideOkHttpClient())), daoSession));
    }

    @Override
    public BaseApp application() {
        return appModule.application;
    }

    @Override
    public MusicRepository musicRepository() {
        return musicRepository;
    }

    @Override
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public SchedulerTransformer schedulers() {
        // Not from AppModule: every call returns the shared SchedulerTransformer.INSTANCE.
        return SchedulerTransformer.INSTANCE;
    }

    @Override
    public void inject(BaseApp baseApp) {
        // Overwrites BaseApp's fields with this component's single instances.
        baseApp.apiService = musicRepository;
        baseApp.daoSession = daoSession;
    }
}
