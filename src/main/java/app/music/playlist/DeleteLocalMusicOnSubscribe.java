/*
 * Deletes one local song in three steps and emits whether the media deletion succeeded. It first
 * removes the song's database row and every playlist join row that points at it. It then removes
 * the file at the song's path and asks the content resolver to delete the song's URI. On Android Q
 * and later, a RecoverableSecurityException launches the system permission prompt with request
 * code 100, and the emitted value is false. MusicDeletePresenter subscribes to the result and
 * refreshes the view only when it is true.
 */
package app.music.playlist;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.common.DebugLog;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * 删除本地音乐
 */

public final class DeleteLocalMusicOnSubscribe implements ObservableOnSubscribe<Boolean> {

    public final MusicDeletePresenter presenter;

    public final Activity activity;

    public final MusicEntity music;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Throws before any deletion when the presenter has no model; ObservableCreate routes the
        // thrown exception to onError instead of emitting a result.
        Objects.requireNonNull(presenter.model);
        List<MusicEntity> localMusicEntities = BaseApp.getInstance().daoSession.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq(music.getId())).list();
        if (localMusicEntities.size() > 0) {
            // Join rows are matched on the stored entity's _id and removed before the song row
            // they reference, and only the first matching song row is deleted.
            List joinMusicListEntities = BaseApp.getInstance().daoSession.getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.MId.eq(localMusicEntities.get(0).get_id())).list();
            BaseApp.getInstance().daoSession.getJoinMusicListDao().deleteInTx(joinMusicListEntities);
            BaseApp.getInstance().daoSession.getMusicEntityDao().delete(localMusicEntities.get(0));
        }

        // Failures while removing the file are swallowed, so the content resolver step still runs.
        try {
            if (!TextUtils.isEmpty(music.getPath())) {
                File file = new File(music.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
        DebugLog.logDebug("=deletelocal===" + music.getUrl());
        int deleteCount = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                deleteCount = BaseApp.getInstance().getContentResolver().
                        delete(Uri.parse(music.getUrl()), null, null);
                // A resolver count of 0 becomes 1, so reaching this line always emits true; the
                // same holds for the pre-Q branch below.
                deleteCount += 1;
            } catch (RecoverableSecurityException ex) {
                // let the user grant the deletion
                try {
                    activity.startIntentSenderForResult(
                            ex.getUserAction().getActionIntent().getIntentSender(),
                            100, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException sendIntentException) {
                    sendIntentException.printStackTrace();
                }
            }
        } else {
            deleteCount = BaseApp.getInstance().getContentResolver().
                    delete(Uri.parse(music.getUrl()), null, null);
            deleteCount += 1;
        }
        emitter.onNext(deleteCount > 0);
        emitter.onComplete();
    }

    public DeleteLocalMusicOnSubscribe(MusicDeletePresenter presenter, Activity activity, MusicEntity music) {
        this.presenter = presenter;
        this.activity = activity;
        this.music = music;
    }
}
