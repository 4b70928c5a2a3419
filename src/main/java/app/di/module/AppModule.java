package app.di.module;

import app.music.api.MusicApi;
import app.music.data.MusicRepository;
import app.net.converter.IpConverterFactory;
import app.net.converter.SearchConverterFactory;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoMaster;
import com.free.mp3.entity.greendao.DaoSession;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the database session, the network stack and the repository for DaggerAppComponent.
 */
public class AppModule {
    public static final String BASE_URL = "http://api.example/";

    public final BaseApp application;

    public AppModule(BaseApp application) {
        this.application = application;
    }

    public DaoSession provideDaoSession() {
        // An anonymous subclass that adds nothing. getWritableDatabase creates or opens music.db
        // at once, on the calling thread.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(application, "music.db") {
        };
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * With the system property app.server set (e.g. http://127.0.0.1:41234/), every request goes to
     * that server: scheme, host and port are replaced, path and query are kept. Unset, requests
     * are unchanged.
     */
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect with the
            // next call.
            String server = System.getProperty("app.server");
            if (server == null) {
                return chain.proceed(request);
            }
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL, which fails the request. target.port() is never empty: without an explicit port
            // it is the scheme's default, so an https server without a port gets 443.
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
    }

    public Retrofit provideRetrofit(OkHttpClient client) {
        // One Gson instance is shared by all three converter factories.
        Gson gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                // Converters that read a page rather than JSON come before Gson, which takes any type.
                .addConverterFactory(new IpConverterFactory(gson))
                .addConverterFactory(new SearchConverterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public MusicApi provideMusicApi(Retrofit retrofit) {
        // Retrofit builds a proxy implementing MusicApi, whose calls use the converters and the
        // RxJava3 adapter above.
        return retrofit.create(MusicApi.class);
    }

    public MusicRepository provideMusicRepository(MusicApi api, DaoSession daoSession) {
        return new MusicRepository(api, daoSession);
    }
}
