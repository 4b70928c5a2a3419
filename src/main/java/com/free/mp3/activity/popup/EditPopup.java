/*
 * Bottom sheet of actions for one song: delete or remove it in several ways, add it to a song
 * list, rename the owning song list, or download it. showMusicOptions stores the song, an action
 * code and an optional song list, sets which rows are visible from that code, and shows the sheet.
 * clickView then acts on those same fields through a MusicDeletePresenter built in setupViews.
 * Downloads are rationed by a DOWNLOAD_COUNT preference. When the count runs out, a rewarded-ad
 * popup is offered, and the AdHub listener registered in initData tops up the count and retries
 * the saved pendingMusic.
 */
package com.free.mp3.activity.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ads2.AdEventListener;
import app.ads2.AdHub;
import app.music.data.MusicRepository;
import app.di.component.PopupComponent;
import app.music.playlist.RemoveRecentMusicOnSubscribe;
import app.music.playlist.RemoveSongListMusicOnSubscribe;
import app.music.playlist.DeleteSongListOnSubscribe;
import app.music.playlist.DeleteDownloadedMusicOnSubscribe;
import app.music.playlist.MusicDeletePresenter;
import app.music.playlist.MusicPlayObserver;
import app.music.playlist.MusicRemoveObserver;
import app.music.playlist.MusicSaveObserver;
import app.music.playlist.MusicUpdateObserver;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.common.glide.AudioCover;
import app.view.PlaybackView;

import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.base.BasePopup;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads.AdUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

public class EditPopup extends BasePopup<MusicDeletePresenter> implements PlaybackView {
    @BindView(R.id.rk)
    public TextView mSingerName;
    @BindView(R.id.re)
    public TextView mName;
    @BindView(R.id.iy)
    public ImageView mIvIcon;
    @BindView(R.id.ju)
    public LinearLayout mDeleteGroup;
    @BindView(R.id.r9)
    public TextView mTVDelete;
    @BindView(R.id.k2)
    public LinearLayout mRenameGroup;
    @BindView(R.id.jt)
    public LinearLayout mAddGroup;
    @BindView(R.id.jv)
    public LinearLayout mDoanloadGroup;

    /**
     * Action code set by showMusicOptions. 0 offers add only; 1, 2, 3 and 6 offer add and delete;
     * 4 offers add and delete-from-recent; 5 offers rename and delete of a song list. The code
     * decides both which rows are visible and what the delete row does.
     */
    public int actionType;


    public MusicEntity music;
    public SongListEntity songlist;
    public EditListener listener;
    /**
     * Set at the start of downloadMusic and cleared once a download is sent, so it stays set only
     * while the ad popup path is taken.
     */
    public MusicEntity pendingMusic;
    /**
     * Held so that onDestroy can remove this same instance from AdHub.
     */
    public AdEventListener rewardCallback;

    public EditPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }


    @Override
    public int getLayoutId() {
        return R.layout.d2;
    }


    @Override
    public Animator onCreateDismissAnimator() {
        View target = getContentView();
        // Slides the sheet down by its own height over 100 ms, moving it below its resting place
        // at the bottom.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0.0F, target.getHeight());
        animator.setDuration(100L);
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        View target = getContentView();
        // Reverse of the dismiss animation: it starts one content height lower and rises to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight(), 0.0F);
        animator.setDuration(100L);
        return animator;
    }


    @Override
    public void setupViews() {
        PopupComponent popupComponent = (PopupComponent) this.popupComponent;
        MusicRepository repository = popupComponent.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        // The presenter is built from the repository alone; the application lookup below is only
        // checked for null.
        MusicDeletePresenter deletePresenter = new MusicDeletePresenter(repository);
        Objects.requireNonNull(popupComponent.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        // clickView reads presenter.view, so this must run before any click.
        presenter = deletePresenter;
    }

    @Override
    public void initData() {
        rewardCallback = new AdEventListener() {
            @Override
            public void onAdRewarded(String placementId, boolean rewardEarned) {
                DebugLog.logDebug(getContext().getLocalClassName() + "==rewardEarned=" + rewardEarned);
                // placementId is not checked, so any rewarded event with rewardEarned true counts
                // as long as a song is pending.
                if (rewardEarned) {
                    if (pendingMusic != null) {
                        showError(getContext().getString(R.string.ad_rarned, BaseApp.getInstance().getFirstEntity().getReview_num()));
                        int downloadCount = PrefsUtils.getInt(BaseApp.getInstance(), "DOWNLOAD_COUNT", 20);
                        // Adds review_num to the stored count, which defaults to 20. For example,
                        // a count of 0 with review_num 3 becomes 3, and the retried downloadMusic
                        // below spends one, leaving 2.
                        downloadCount += BaseApp.getInstance().getFirstEntity().getReview_num();
                        DebugLog.logDebug(getContext().getLocalClassName() + "==rewardEarned=" + rewardEarned);
                        PrefsUtils.putValue(BaseApp.getInstance(), "DOWNLOAD_COUNT", downloadCount);
                        downloadMusic(pendingMusic);
                    }
                }
            }

            @Override
            public void onInterstitialLoaded(String placementId) {

            }

            @Override
            public void onRewardedLoaded(String placementId) {

            }

            @Override
            public void onAdEvent(String placementId, int errorCode) {

            }

            @Override
            public void onAdClicked(String placementId) {

            }

            @Override
            public void onAdShown(String placementId, boolean isShow) {

            }

            @Override
            public void onAdRequested(String placementId) {

            }

            @Override
            public void onAdReady(String placementId, boolean isReady) {

            }

            @Override
            public void onNativeLoaded(String placementId, boolean isSuccess) {

            }
        };
        // Paired with removeListener in onDestroy.
        AdHub.addListener(rewardCallback);
    }

    @Override
    public void initContentView(View contentView) {
    }

    @OnClick({R.id.k2, R.id.jt, R.id.ju, R.id.jv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.k2:
                // Opens the rename dialog on the current songlist; a null songlist puts that
                // dialog in create mode instead.
                new CreateSonglistPopup(context).showSonglist(songlist);
                break;
            case R.id.jt:
                // Hands the song to SonglistActivity under INTENT_KEY2, with INTENT_KEY set to 1.
                context.startActivity(new Intent(context, SonglistActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", music));
                break;
            case R.id.ju:
                // 4 removes from recent. 6 removes from the music service, then calls onRefresh. 1
                // and 2 remove from the service, then delete through the presenter or
                // DeleteDownloadedMusicOnSubscribe. 3 removes the song from songlist. 5 deletes songlist.
                // Any other value only dismisses.
                if (actionType == 4) {
                    RemoveRecentMusicOnSubscribe removeRecent = new RemoveRecentMusicOnSubscribe(presenter, music);
                    Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(removeRecent);
                    observable.compose(SchedulerTransformer.INSTANCE).compose(presenter.view.bindToLifecycle())
                            .subscribe(new MusicPlayObserver(presenter, presenter.view));
                } else if (actionType == 6) {
                    // Codes 1, 2 and 6 need context to be a BaseActivity with its musicService. A
                    // RemoteException is only printed, and the step after it still runs.
                    try {
                        ((BaseActivity) context).musicService.removeMusic(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    onRefresh();
                } else if (actionType == 1) {
                    try {
                        ((BaseActivity) context).musicService.removeMusic(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // onActivityResult repeats this deletion when request 100 comes back with
                    // RESULT_OK.
                    presenter.deleteMusic((BaseActivity) context, music);
                } else if (actionType == 2) {
                    try {
                        ((BaseActivity) context).musicService.removeMusic(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    DeleteDownloadedMusicOnSubscribe removeMusic = new DeleteDownloadedMusicOnSubscribe(presenter, music);
                    Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(removeMusic);
                    observable.compose(SchedulerTransformer.INSTANCE).compose(presenter.view.bindToLifecycle())
                            .subscribe(new MusicRemoveObserver(presenter, presenter.view));
                } else if (actionType == 3) {
                    RemoveSongListMusicOnSubscribe removeFromList = new RemoveSongListMusicOnSubscribe(presenter, songlist, music);
                    Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(removeFromList);
                    observable.compose(SchedulerTransformer.INSTANCE).compose(presenter.view.bindToLifecycle())
                            .subscribe(new MusicUpdateObserver(presenter, presenter.view));
                } else if (actionType == 5) {
                    DeleteSongListOnSubscribe deleteSongList = new DeleteSongListOnSubscribe(presenter, songlist);
                    Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(deleteSongList);
                    observable.compose(SchedulerTransformer.INSTANCE).compose(presenter.view.bindToLifecycle())
                            .subscribe(new MusicSaveObserver(presenter, presenter.view));
                }
                // After any delete branch the sheet dismisses at once, without waiting for the
                // subscription to finish.
                break;
            case R.id.jv:
                downloadMusic(music);
                // Returns without the shared dismiss, because downloadMusic closes the sheet
                // itself on a direct download and keeps it open while the ad popup is up.
                return;
        }
        dismiss();
    }

    public final void downloadMusic(MusicEntity music) {
        // A null song does nothing and leaves pendingMusic as it was.
        if (music == null) return;
        pendingMusic = music;
        int downloadCount = PrefsUtils.getInt(context, "DOWNLOAD_COUNT", 20);
        // The ad popup is offered only when the count is spent and both ad_review and ad_reward
        // are non-zero. If either is zero, the download goes ahead and the count keeps falling
        // below zero; for example, 0 becomes -1.
        if (downloadCount <= 0 && BaseApp.getInstance().getFirstEntity().getAd_review() != 0 && BaseApp.getInstance().getFirstEntity().getAd_reward() != 0) {
            // AdPopup's confirm calls AdUtils.showRewardAd. The reward then arrives through
            // rewardCallback, which reuses pendingMusic.
            new AdPopup(context,  AdUtils::showRewardAd).showPopupWindow();
        } else {
            // The count is spent before the service call is tried; for example, a stored 20
            // becomes 19.
            downloadCount--;
            PrefsUtils.putValue(context, "DOWNLOAD_COUNT", downloadCount);
            try {
                ((BaseActivity) context).downloadService.downloadMusic(music);
                // download_toast only shows when the service call did not throw.
                showError(context.getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic =null;
            dismiss();
            // The rating popup reappears after every direct download until GoodPopup's OK stores
            // RATINGGO.
            if (!PrefsUtils.getBoolean(context, "RATINGGO", false)) {
                new GoodPopup(context).showPopupWindow();
            }
        }
    }


    /**
     * Only request code 100 with RESULT_OK triggers deletion; other results are ignored. It uses
     * the music field, so the song chosen in showMusicOptions must still be the current one.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            presenter.deleteMusic((BaseActivity) context, music);
        }
    }


    /**
     * All codes 0 to 6 are handled. Any other value, such as 7, matches no case and leaves the
     * rows as they were from the last show.
     */
    public final void updateButtonVisibility() {
        switch (actionType) {
            case 0:
                mRenameGroup.setVisibility(View.GONE);
                mAddGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
                mRenameGroup.setVisibility(View.GONE);
                mAddGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                // The delete label is reset on each show because code 4 changes it.
                mTVDelete.setText(R.string.delete);
                break;
            case 4:
                mRenameGroup.setVisibility(View.GONE);
                mAddGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete_from_recent);
                break;
            case 5:
                mRenameGroup.setVisibility(View.VISIBLE);
                mAddGroup.setVisibility(View.GONE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;
        }

    }


    /**
     * musicItem must not be null, because its author and title are read at once.
     */
    public void showMusicOptions(MusicEntity musicItem, int action, SongListEntity songlist) {
        this.music = musicItem;
        actionType = action;
        this.songlist = songlist;
        updateButtonVisibility();
        mSingerName.setText(musicItem.getAuthor());
        mName.setText(musicItem.getTitle());
        mSingerName.setVisibility(View.VISIBLE);

        // The download row shows only when media_type is 2 and the song is neither under code 5,
        // already downloaded, nor local.
        if (BaseApp.getInstance().getFirstEntity().getMedia_type()!=2){
            mDoanloadGroup.setVisibility(View.GONE);
        }else {
            if (action == 5 || musicItem.getIsDownload() || musicItem.getIsLocalMusic()) {
                mDoanloadGroup.setVisibility(View.GONE);
            } else {
                mDoanloadGroup.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(musicItem.getPic())) {
            // With no picture URL, a cover is built once from the song's url and kept on the
            // entity, so later shows reuse it.
            if (musicItem.getAudioCover() == null)
                musicItem.setAudioCover(new AudioCover(BaseApp.getInstance(),musicItem.getUrl()));
            // Both branches use the cm drawable as the placeholder and error image.
            AdUtils.getRequestManager(getContext()).load(musicItem.getAudioCover()).placeholder(R.drawable.cm).error(R.drawable.cm).into(mIvIcon);
        } else
            AdUtils.getRequestManager(getContext()).load(musicItem.getPic()).placeholder(R.drawable.cm).error(R.drawable.cm).into(mIvIcon);

        showPopupWindow();
    }


    @Override
    public void onDestroy() {
        // Removes the listener added in initData.
        AdHub.removeListener(rewardCallback);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Code 6 uses this to tell the owner to reload; with no listener set it does nothing.
        if (listener != null)
            listener.onFinish();
    }

    public interface EditListener {
        void onFinish();
    }
}
