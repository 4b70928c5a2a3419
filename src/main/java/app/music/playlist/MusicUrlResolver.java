/*
 * Turns an online song's Id into a playable address through one of three engines, each built as a
 * single Observable chain of MusicApi requests. resolveByYtcc hands its request to
 * YtccMusicObserver, while the MP3NOW and H5 chains end in a URL string that the four-argument
 * start wraps in a BaseObserver. Both start overloads compose SchedulerTransformer and the view's
 * lifecycle binding before subscribing. A play request is kept in playRequest, so the next play
 * request or cancelRequests disposes it, while download requests are never tracked.
 */
package app.music.playlist;

import android.text.TextUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.H5Entity;
import com.free.mp3.entity.H5SignEntity;
import com.free.mp3.entity.Mp3NowEntity;
import com.free.mp3.entity.Mp3NowTokenEntity;
import com.free.mp3.entity.greendao.MusicEntity;

import app.callback.mvp.WeakViewPresenter;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.view.MusicUrlView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.ResponseBody;
import webview.bridge.JsDecipher;
import webview.bridge.callback.JsEvaluatorCallback;

import java.util.Objects;

/**
 * Finds a playable address for an online song. Engines: 0 YTCC, 1 H5, 4 MP3NOW. On success the
 * song gets the url and the view's onUrlResolved(song, url, engine) runs; on failure the view's
 * onUrlFailed(song, engine) picks the next engine. A request for playback replaces the one
 * before it and cancelRequests drops it; download requests run side by side.
 */
public class MusicUrlResolver extends WeakViewPresenter<MusicUrlView> {
    /**
     * Holds the observer of the latest play request, and stays set after that request finishes.
     */
    public DisposableObserver<?> playRequest;
    /**
     * Created on the first H5 request and reused by every later one to run the fetched scripts.
     */
    public JsDecipher jsDecipher;

    public MusicUrlResolver(MusicRepository musicRepository) {
        super(musicRepository);
    }

    /**
     * YTCC_IP prefix + the config's ytcc_apiname; the mp3 path answered is appended to the prefix.
     */
    public void resolveByYtcc(boolean forPlayback, MusicEntity music) {
        BaseApp app = BaseApp.getInstance();
        // The prefix is read from prefs on every call, so a change takes effect on the next
        // request. It is also handed to the observer, which builds the mp3 address from it.
        String prefix = PrefsUtils.getString(app, "YTCC_IP", "");
        // This is the generic start overload, so YtccMusicObserver and YtccSearchTask, not this
        // class, decide between success and failure.
        start(forPlayback, model.api.getYtcc(prefix + app.getFirstEntity().getYtcc_apiname(), music.getId()),
                new YtccMusicObserver(new YtccSearchTask(this, music), view, prefix));
    }

    /**
     * Step 1 on MP3NOW_FIRST_URL gives the 128 kbps key, step 2 on MP3NOW_SECOND_URL the dlink.
     */
    public void resolveByMp3Now(boolean forPlayback, MusicEntity music) {
        BaseApp app = BaseApp.getInstance();
        // Read before the chain is built, so both steps use the prefs values as of this call.
        String secondUrl = PrefsUtils.getString(app, "MP3NOW_SECOND_URL", "");
        Observable<Mp3NowEntity> observable = model.api.getMp3NowToken(PrefsUtils.getString(app, "MP3NOW_FIRST_URL", ""), music.getId())
                .flatMap(new Function<Mp3NowTokenEntity, ObservableSource<Mp3NowEntity>>() {
                    @Override
                    public ObservableSource<Mp3NowEntity> apply(Mp3NowTokenEntity token) throws Exception {
                        // Any status other than "ok" becomes an error carrying the reply's
                        // message, which reaches onError and so onUrlFailed with engine 4.
                        if (!TextUtils.equals(token.getStatus(), "ok")) {
                            throw new Exception(token.getMess());
                        }
                        // A missing nested object on the key path throws inside flatMap, and
                        // RxJava routes that exception to onError just like a bad status.
                        return model.api.getMp3NowLink(secondUrl, music.getId(), token.getLinks().getMp3().getMp3128().getK());
                    }
                });
        // A null dlink becomes an empty string, which the observer treats as a failure, not a URL.
        start(forPlayback, observable.map(result -> Objects.toString(result.getDlink(), "")), music, 4);
    }

    /**
     * Step 1 gives the unsigned url, the ciphered sig and the script; the script's decipher(sig),
     * run in a WebView, is the sig step 2 takes for the signed url.
     */
    public void resolveByH5(boolean forPlayback, MusicEntity music) {
        if (jsDecipher == null) {
            jsDecipher = new JsDecipher(BaseApp.getInstance());
        }
        Observable<H5SignEntity> observable = model.api.getH5(music.getId())
                .flatMap(new Function<H5Entity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(H5Entity h5) {
                        // observeOn the main thread puts reading the script and callFunction on
                        // that thread, which is the thread a WebView must be used on.
                        return model.api.getH5Js(h5.getJsname()).observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(ResponseBody js) throws Exception {
                                        // string() reads and consumes the whole body, so the body
                                        // cannot be read a second time.
                                        String script = js.string();
                                        return Observable.create(new ObservableOnSubscribe<String>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<String> emitter) {
                                                // The emitter finishes only from these callbacks, so
                                                // the chain waits for the WebView to answer.
                                                // decipher receives h5's sig as its one argument.
                                                jsDecipher.callFunction(script, new JsEvaluatorCallback() {
                                                    @Override
                                                    public void onResult(String sig) {
                                                        emitter.onNext(sig);
                                                        emitter.onComplete();
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        emitter.onError(new Exception(errorMessage));
                                                    }
                                                }, "decipher", h5.getSig());
                                            }
                                        });
                                    }
                                });
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<H5SignEntity>>() {
                    @Override
                    public ObservableSource<H5SignEntity> apply(String sig) {
                        // Because of the observeOn(Schedulers.io()) above, this signing request is
                        // set up off the main thread.
                        return model.api.getH5Sign(music.getId(), sig);
                    }
                });
        // Engine 1: a null url becomes empty and so counts as a failure.
        start(forPlayback, observable.map(result -> Objects.toString(result.getUrl(), "")), music, 1);
    }

    public void cancelRequests() {
        // Disposing stops the request's callbacks, so a cancelled play neither sets the url nor
        // calls the view.
        if (playRequest != null && !playRequest.isDisposed()) {
            playRequest.dispose();
        }
    }

    public <T> void start(boolean forPlayback, Observable<T> observable, DisposableObserver<T> observer) {
        if (forPlayback) {
            // Cancelling before storing keeps at most one play request live. Download requests
            // skip both steps, so nothing here can cancel them.
            cancelRequests();
            playRequest = observer;
        }
        // Every request, whether for play or download, is also bound to the view's lifecycle.
        observable.compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(observer);
    }

    /**
     * The url an engine answered ("" for none) goes to the song; an empty url or an error is a
     * failure of that engine.
     */
    public void start(boolean forPlayback, Observable<String> urls, MusicEntity music, int engine) {
        // engine travels with every callback, so the view knows which engine answered.
        start(forPlayback, urls, new BaseObserver<String>(view) {
            @Override
            public void onNext(String url) {
                super.onNext(url);
                // super.onNext runs first, so the base handling happens for empty and non-empty
                // urls alike.
                if (TextUtils.isEmpty(url)) {
                    view.onUrlFailed(music, engine);
                } else {
                    // The url is stored on the song before the view is told, so onUrlResolved
                    // already sees it set.
                    music.setUrl(url);
                    view.onUrlResolved(music, url, engine);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error from any step of the chain lands here once, and the song's url is left
                // as it was.
                super.onError(e);
                view.onUrlFailed(music, engine);
            }
        });
    }
}
