/*
 * Mapping step for an RxJava chain: whatever value arrives, it stores the song captured at
 * construction through the service's musicRepository. It returns an empty string because RxJava 3
 * rejects null results from a Function.
 */
package app.playback;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.XiaZaiService;

import io.reactivex.rxjava3.functions.Function;

/**
 * Saves the captured entity, not the value passed to apply, through the service repository. The
 * returned empty string carries no data.
 */
public final class SaveCancelledDownload implements Function {
    public SaveCancelledDownload(XiaZaiService xiaZaiService, MusicEntity musicEntity) {
        this.service = xiaZaiService;
        this.entity = musicEntity;
    }

    @Override
    public final Object apply(Object obj) {
        this.service.musicRepository.saveMusic(this.entity);
        return "";
    }

    public final XiaZaiService service;
    public final MusicEntity entity;
}
