/*
 * Runs the now-playing screen: it mirrors the state of the bound music service and sends the
 * user's controls back to it. The service reports changes through onMusicChanged,
 * onPlayStatusChanged, onPlayStateChanged and onProgressUpdated, and onClick turns button taps
 * into service calls such as playNext or playOrPause. Downloads spend a counter stored in
 * preferences under DOWNLOAD_COUNT. When no unit can be spent, the song is kept in
 * pendingDownloadSong and a rewarded ad is offered; adListener adds to the counter on reward and
 * retries that song. The ad listener and the EventBus subscription are added in initData and
 * initViews and removed in onDestroy, and refreshMusic keeps the play-list popup in step with
 * MusicUpdateEvent.
 */
package com.free.mp3.activity;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.music.data.MusicRepository;
import app.databinding.PlayerBinding;
import app.event.MusicUpdateEvent;
import app.di.component.ActivityComponent;
import app.listeners.PlayActivityListClickListener;
import app.listeners.PlayActivitySeekBarListener;
import app.music.playlist.BooleanResultObserver;
import app.music.playlist.CheckDownloadAction;
import app.music.playlist.DownloadModel;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.common.glide.AudioCover;
import app.common.glide.GlideRequest;
import app.common.glide.GlideRequestProvider;
import app.view.DownloadStateView;

import app.ads.AdUtils;

import com.free.mp3.activity.popup.AdPopup;
import com.free.mp3.activity.popup.GoodPopup;
import com.free.mp3.activity.popup.MusicListPopup;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.SeekBar;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads2.AdEventListener;
import app.ads2.AdHub;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends BaseActivity<DownloadModel> implements View.OnClickListener, DownloadStateView {
    /**
     * Holds the last song reported by onMusicChanged, or the one fetched from the service by the
     * download click. It supplies the popup's current id and the song to download.
     */
    public MusicEntity currentSong;
    public PlayerBinding binding;
    /**
     * Holds the song waiting for download while a rewarded ad is offered. downloadSong sets it and
     * clears it once the download call has been made, so a later reward with nothing pending does
     * nothing.
     */
    public MusicEntity pendingDownloadSong;
    /**
     * Created on the first queue click and reused afterwards; refreshMusic does nothing while it
     * is null.
     */
    public MusicListPopup musicListPopup;

    /**
     * Of the listener callbacks only onAdRewarded acts; the others are left empty.
     */
    public AdEventListener adListener = new AdEventListener() {
        @Override
        public void onAdRewarded(String tag, boolean rewarded) {
            // The ad tag is not checked, so any rewarded callback counts while a song is pending.
            // Worked example: with review_num 5 and a stored count of 0, the count becomes 5;
            // downloadSong then spends one unit, leaving 4. If DOWNLOAD_COUNT was never stored,
            // the read defaults to 20.
            if (rewarded && pendingDownloadSong != null){
                showError(getString(R.string.ad_rarned, BaseApp.getInstance().getFirstEntity().getReview_num()));
                int downloadCount = PrefsUtils.getInt(BaseApp.getInstance(), "DOWNLOAD_COUNT", 20);
                downloadCount += BaseApp.getInstance().getFirstEntity().getReview_num();
                PrefsUtils.putValue(BaseApp.getInstance(), "DOWNLOAD_COUNT", downloadCount);
                downloadSong(pendingDownloadSong);
            }
        }

        @Override
        public void onNativeLoaded(String tag, boolean value) {

        }

        @Override
        public void onAdRequested(String tag) {

        }

        @Override
        public void onAdEvent(String tag, int code) {

        }

        @Override
        public void onInterstitialLoaded(String tag) {

        }

        @Override
        public void onAdShown(String tag, boolean value) {

        }

        @Override
        public void onRewardedLoaded(String tag) {

        }

        @Override
        public void onAdClicked(String tag) {

        }

        @Override
        public void onAdReady(String tag, boolean value) {

        }
    };

    @Override
    public void initInjector() {
        ActivityComponent component = this.activityComponent;
        MusicRepository repository = component.appComponent.musicRepository();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        DownloadModel downloadModel = new DownloadModel(repository);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = downloadModel;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public View createContentView() {
        // Before each lookup, missingId is set to the id about to be read, so a null result makes
        // the exception name the absent view. When all fifteen views are found, they go into
        // PlayerBinding in this order and the ConstraintLayout root is returned.
        View view = getLayoutInflater().inflate(R.layout.a7, null, false);
        int missingId = R.id.c9;
        BannerView bannerView = view.findViewById(R.id.c9);
        if (bannerView != null) {
            missingId = R.id.dc;
            ConstraintLayout layoutDc = view.findViewById(R.id.dc);
            if (layoutDc != null) {
                missingId = R.id.hb;
                ConstraintLayout layoutHb = view.findViewById(R.id.hb);
                if (layoutHb != null) {
                    missingId = R.id.io;
                    ImageView imageIo = view.findViewById(R.id.io);
                    if (imageIo != null) {
                        missingId = R.id.is;
                        ImageView imageIs = view.findViewById(R.id.is);
                        if (imageIs != null) {
                            missingId = R.id.iw;
                            ImageView imageIw = view.findViewById(R.id.iw);
                            if (imageIw != null) {
                                missingId = R.id.iy;
                                RoundedImageView roundedIy = view.findViewById(R.id.iy);
                                if (roundedIy != null) {
                                    missingId = R.id.j2;
                                    ImageView imageJ2 = view.findViewById(R.id.j2);
                                    if (imageJ2 != null) {
                                        missingId = R.id.j3;
                                        ImageView imageJ3 = view.findViewById(R.id.j3);
                                        if (imageJ3 != null) {
                                            missingId = R.id.j6;
                                            ImageView imageJ6 = view.findViewById(R.id.j6);
                                            if (imageJ6 != null) {
                                                missingId = R.id.j_;
                                                ImageView imageJUnderscore = view.findViewById(R.id.j_);
                                                if (imageJUnderscore != null) {
                                                    missingId = R.id.jv;
                                                    LinearLayout layoutJv = view.findViewById(R.id.jv);
                                                    if (layoutJv != null) {
                                                        missingId = R.id.lx;
                                                        SeekBar seekBar = view.findViewById(R.id.lx);
                                                        if (seekBar != null) {
                                                            missingId = R.id.qo;
                                                            BaseTopBar topBar = view.findViewById(R.id.qo);
                                                            if (topBar != null) {
                                                                missingId = R.id.rd;
                                                                TextView titleText = view.findViewById(R.id.rd);
                                                                if (titleText != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new PlayerBinding(root, bannerView, layoutDc, layoutHb, imageIo,
                                                                            imageIs, imageIw, roundedIy, imageJ2, imageJ3, imageJ6,
                                                                            imageJUnderscore, layoutJv, seekBar, topBar, titleText);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public void initData() {
        // The listener registered here is removed again with AdHub.removeListener in onDestroy. Keep
        // the pair matched.
        AdHub.addListener(adListener);
    }

    @Override
    public void initViews() {
        // Registration here is undone by unregister(this) in onDestroy. refreshMusic is the handler
        // that receives MusicUpdateEvent.
        EventBus.getDefault().register(this);
        // All six buttons report to onClick, which tells them apart by view id. The seek bar and
        // the top bar's right action have their own listener objects holding this activity.
        binding.seekBar.setProgressListener(new PlayActivitySeekBarListener(this));
        binding.downloadButton.setOnClickListener(this);
        binding.prevButton.setOnClickListener(this);
        binding.playPauseButton.setOnClickListener(this);
        binding.repeatButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.queueButton.setOnClickListener(this);
        binding.topBar.setBarRightClickListener(new PlayActivityListClickListener(this));
    }

    @Override
    public void onPlayStateChanged(int state) {
        // onMusicChanged calls this with musicService.getRepeatMode(). Values 0 and 1 have their
        // own icons, and any other value uses gw.
        if (state == 0) {
            binding.repeatButton.setImageResource(R.drawable.gx);
        } else if (state == 1) {
            binding.repeatButton.setImageResource(R.drawable.gv);
        } else {
            binding.repeatButton.setImageResource(R.drawable.gw);
        }
    }

    @Override
    public void onPlayStatusChanged(boolean playing) {
        if (playing) {
            binding.playPauseButton.setImageResource(R.drawable.gz);
        } else {
            binding.playPauseButton.setImageResource(R.drawable.h1);
        }
    }

    @Override
    public void onProgressUpdated(long current, long second, long duration) {
        DebugLog.logDebug(current + "=====du=" + duration);
        // The new position goes both to setProgress and to the seek bar's config. The long values
        // are narrowed to int before they are applied.
        binding.seekBar.setProgress((int) current);
        SeekBar.Config config = binding.seekBar.getConfig();
        config.max = (int) duration;
        config.progress = (int) current;
        config.apply();
    }

    @Override
    public void onMusicChanged(final MusicEntity music) {
        Boolean disableAnimation = Boolean.TRUE;
        // Stored so that onClick can later use this song for the queue popup and for downloads.
        currentSong = music;
        binding.titleText.setText(music.getTitle());
        // Local songs get no download button at all. For other songs, the download check runs
        // through SchedulerTransformer, and its result goes to BooleanResultObserver with this
        // view.
        if (music.getIsLocalMusic()) {
            binding.downloadButton.setVisibility(View.GONE);
        } else {
            DownloadModel presenter = this.presenter;
            if (music.getIsLocalMusic()) {
                presenter.view.showDownloaded(true);
            } else {
                CheckDownloadAction action = new CheckDownloadAction(presenter, music);
                io.reactivex.rxjava3.core.Observable observable = new ObservableCreate<>(action);
                observable.compose(SchedulerTransformer.INSTANCE)
                        .compose(presenter.view.bindToLifecycle())
                        .subscribe(new BooleanResultObserver(presenter, presenter.view));
            }
        }
        // A song with no picture URL gets a cover taken from the audio at getUrl() through
        // AudioCover; otherwise the picture URL is loaded. Both requests fall back to drawable cm
        // on error and set Glide's DISABLE_ANIMATION option to true, so an animated GIF cover
        // shows as a still image.
        if (TextUtils.isEmpty(music.getPic())) {
            GlideRequestProvider requests = AdUtils.getRequestManager(this);
            AudioCover cover = new AudioCover(BaseApp.getInstance(), music.getUrl());
            com.bumptech.glide.RequestBuilder builder = requests.asDrawable();
            builder.load(cover);
            GlideRequest placeholderRequest = ((GlideRequest) builder).error(R.drawable.cm);
            ((GlideRequest) placeholderRequest.set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, disableAnimation)).into(binding.roundCover);
        } else {
            GlideRequest<Drawable> request = AdUtils.getRequestManager(this).load(music.getPic());
            ((GlideRequest) request.set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, disableAnimation)).error(R.drawable.cm).into(binding.roundCover);
        }
        // The change callback carries only the song, so the play/pause and repeat icons are read
        // again from the service here. On a RemoteException the trace is printed and those icons
        // keep their old state.
        try {
            onPlayStatusChanged(musicService.isPlaying());
            onPlayStateChanged(musicService.getRepeatMode());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
    }

    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        try {
            // With no current song there is nothing to show, so the screen closes. Otherwise it
            // fills in the song, then seeds the seek bar's max and progress from the service's
            // duration and position, narrowed to int.
            if (musicService.getCurrentMusic() == null) {
                finish();
                return;
            }
            onMusicChanged(musicService.getCurrentMusic());
            SeekBar.Config config = binding.seekBar.getConfig();
            config.max = (int) musicService.getDuration();
            config.progress = (int) musicService.getCurrentPosition();
            config.apply();
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each service call has its own try block; a RemoteException is printed and the tap has no
        // further effect.
        switch (v.getId()) {
            case R.id.is:
                try {
                    musicService.playPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.j2:
                // The popup is kept in musicListPopup so that refreshMusic can later update its
                // adapter and scroll it.
                if (musicListPopup == null) {
                    musicListPopup = new MusicListPopup(this);
                }
                try {
                    musicListPopup.showMusicList(musicService.getPlayList(), currentSong.getId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.j3:
                try {
                    musicService.changeRepeatMode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.j6:
                try {
                    musicService.playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.j_:
                try {
                    musicService.playOrPause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.jv:
                // If onMusicChanged has not run yet, the song is fetched from the service. If
                // there is still no song, or the song is already downloaded (download_ed is
                // shown), nothing is downloaded.
                if (currentSong == null) {
                    try {
                        currentSong = musicService.getCurrentMusic();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (currentSong == null) return;
                if (currentSong.getIsDownload()) {
                    showError(getString(R.string.download_ed));
                    return;
                }
                downloadSong(currentSong);
                break;
        }
    }

    public final void downloadSong(MusicEntity currentSong) {
        // A null song does nothing and leaves any pending song as it was.
        if (currentSong == null) return;
        // Set before the check so that, if the ad popup is shown, adListener knows which song to
        // retry after the reward.
        pendingDownloadSong = currentSong;
        int downloadCount = PrefsUtils.getInt(this, "DOWNLOAD_COUNT", 20);
        // With DOWNLOAD_COUNT unset, the read gives 20, this branch runs and 19 is stored. With 0
        // stored and both getAd_review() and getAd_reward() non-zero, the AdPopup branch runs
        // instead. When either of those two is 0, the download goes ahead at any count and the
        // stored value keeps falling, for example from 0 to -1.
        if (downloadCount > 0 || (BaseApp.getInstance().getFirstEntity().getAd_review() == 0 || BaseApp.getInstance().getFirstEntity().getAd_reward() == 0)) {
            downloadCount -= 1;
            PrefsUtils.putValue(this, "DOWNLOAD_COUNT", downloadCount);
            // 下载
            try {
                // The unit is already spent before this call, so a RemoteException here still
                // costs one download; the button is hidden and pendingDownloadSong is cleared
                // either way.
                downloadService.downloadMusic(currentSong);
                showError(getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingDownloadSong = null;
            showDownloaded(true);
            // The rating popup appears after each download for as long as the RATINGGO preference
            // is false.
            boolean good = PrefsUtils.getBoolean(this, "RATINGGO", false);
            if (!good){
                new GoodPopup(this).showPopupWindow();
            }
        } else {
            // Passes AdUtils::showRewardAd to the popup as its action. pendingDownloadSong stays
            // set, so adListener can retry the song.
            new AdPopup(this, AdUtils::showRewardAd)
                    .showPopupWindow();
        }
    }

    @Override
    public void onDestroy() {
        // Both registrations are removed before the base class's onDestroy runs, matching the ones
        // made in initData and initViews.
        EventBus.getDefault().unregister(this);
        AdHub.removeListener(adListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicUpdateEvent e) {
        // Does nothing until the queue popup has been opened once. The adapter receives the new
        // selected id and highlight flag, then redraws every row.
        MusicListPopup popup = musicListPopup;
        if (popup != null) {
            String musicId = e.musicId;
            boolean playing = e.playing;
            MusicListAdapter adapter = popup.adapter;
            if (adapter != null) {
                adapter.selectedId = musicId;
                adapter.highlight = playing;
                adapter.notifyDataSetChanged();
            }
            // scroll the popup list to the updated song
            int position = 0;
            // position counts rows in popup.entities. With ids a, b, c and musicId c it scrolls to
            // row 2; with no match it does not scroll.
            for (MusicEntity entity : popup.entities) {
                if (TextUtils.equals(entity.getId(), musicId)) {
                    popup.mRvList.scrollToPosition(position);
                    return;
                }
                position++;
            }
        }
    }

    @Override
    public void showDownloaded(boolean actionMode) {
        // true always hides the button. false shows it only when the first entity's media_type is
        // 2, and otherwise leaves its visibility unchanged.
        if (actionMode){
            binding.downloadButton.setVisibility(View.GONE);
        }else {
            if (BaseApp.getInstance().getFirstEntity().getMedia_type() == 2){
                binding.downloadButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
