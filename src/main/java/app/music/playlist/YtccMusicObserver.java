/*
 * Turns a YtccEntity response into a playable URL for the request's song. The mp3 path is taken
 * from the top level, or else from its data object. It is then prefixed with urlPrefix, stored on
 * the song and passed to onUrlResolved. An empty path or an error goes to onUrlFailed instead;
 * both calls report engine 0, and with no view attached only a tracking event is sent.
 */
package app.music.playlist;

import android.text.TextUtils;

import app.ads2.AdHub;
import app.callback.mvp.BaseView;
import app.view.MusicUrlView;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.YtccEntity;

public class YtccMusicObserver extends BaseObserver {
    public final String urlPrefix;
    public final YtccSearchTask request;

    public YtccMusicObserver(YtccSearchTask request, BaseView view, String urlPrefix) {
        super(view);
        this.request = request;
        this.urlPrefix = urlPrefix;
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        // On error with an attached view, this falls back to onUrlFailed with engine 0; with
        // no view it is only tracked.
        MusicUrlView view = request.resolver.view;
        if (view == null) {
            AdHub.trackEvent("error", "Ytcc3_null");
        } else {
            view.onUrlFailed(request.music, 0);
        }
    }

    @Override
    public void onNext(Object value) {
        YtccEntity result = (YtccEntity) value;
        super.onNext(result);
        // Without a view there is nothing to notify, so the response is dropped after tracking.
        if (request.resolver.view == null) {
            AdHub.trackEvent("error", "Ytcc2_null");
            return;
        }

        String mp3 = null;
        if (!TextUtils.isEmpty(result.getMp3())) {
            mp3 = result.getMp3();
        }

        // The data object is consulted only when the top-level mp3 is null or empty.
        if (TextUtils.isEmpty(mp3) && result.getData() != null && !TextUtils.isEmpty(result.getData().getMp3())) {
            mp3 = result.getData().getMp3();
        }

        if (TextUtils.isEmpty(mp3)) {
            //出错
            request.resolver.view.onUrlFailed(request.music, 0);
        } else {
            // For example, prefix P and path a.mp3 give Pa.mp3, which also replaces the song's
            // stored URL.
            mp3 = urlPrefix + mp3;
            request.music.setUrl(mp3);
            request.resolver.view.onUrlResolved(request.music, mp3, 0);
        }
    }

}
