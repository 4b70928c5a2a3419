/*
 * Two outcomes of a song URL lookup; the engine int tells the view which lookup produced the
 * answer, including a failure.
 */
package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

/**
 * Results of a URL lookup for a song; each carries the song and the engine that was used.
 */
public interface MusicUrlView extends BaseView {
    void onUrlFailed(MusicEntity musicEntity, int engine);

    void onUrlResolved(MusicEntity musicEntity, String url, int engine);
}
