/*
 * Decides whether a song is downloaded and emits the answer once. The song's stored row is found
 * by Id. The song counts as downloaded only when a JoinMusicList row links that row's key to the
 * list MusicConstants.downloadListId. The passed MusicEntity's download flags are updated to
 * match, so callers see the state on the object as well as in the emitted Boolean.
 */
package app.music.playlist;

import app.constant.MusicConstants;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class CheckDownloadAction implements ObservableOnSubscribe {
    public final DownloadModel presenter;
    public final MusicEntity music;

    public CheckDownloadAction(DownloadModel presenter, MusicEntity music) {
        this.presenter = presenter;
        this.music = music;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        QueryBuilder qb = BaseApp.getInstance().daoSession.getMusicEntityDao().queryBuilder();
        boolean result = false;
        qb.where(MusicEntityDao.Properties.Id.eq(music.getId()));
        List list = qb.list();
        // A song with no stored row emits false and keeps its download flags as they were.
        if (list != null && list.size() != 0) {
            Long mId = ((MusicEntity) list.get(0)).get_id();
            // the song counts as downloaded when it is in the download list
            QueryBuilder joinQb = BaseApp.getInstance().daoSession.getJoinMusicListDao().queryBuilder();
            joinQb.where(JoinMusicListDao.Properties.LId.eq(MusicConstants.downloadListId), JoinMusicListDao.Properties.MId.eq(mId));
            List joined = joinQb.list();
            if (joined != null && joined.size() != 0) {
                music.setIsDownload(true);
                result = true;
            } else {
                // Both flags are cleared, so a song missing from the download list is reported
                // neither as downloaded nor as successfully downloaded.
                music.setIsDownloadSuccess(false);
                music.setIsDownload(false);
            }
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
