/*
 * Immutable pair of resolver and song, both final and set once in the constructor, so a task
 * always refers to the same request.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;

/**
 * One YTCC request: the resolver whose view gets the answer, and the song asked for.
 */
public class YtccSearchTask {
    public final MusicUrlResolver resolver;
    public final MusicEntity music;

    public YtccSearchTask(MusicUrlResolver resolver, MusicEntity music) {
        this.resolver = resolver;
        this.music = music;
    }
}
