package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.SeekBar;
import com.free.mp3.ads.BannerView;
import com.makeramen.roundedimageview.RoundedImageView;

// 播放器视图绑定类
public final class PlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView prevButton;

    public final ImageView queueButton;

    public final LinearLayout downloadButton;

    public final ImageView repeatButton;

    public final ImageView nextButton;

    public final RoundedImageView roundCover;

    public final SeekBar seekBar;

    public final BaseTopBar topBar;

    public final ImageView playPauseButton;

    public final TextView titleText;

    /**
     * Three ConstraintLayouts and eight image views arrive in a fixed order. topCover, coverPanel,
     * discImage and downloadIcon are not exposed. Moving an argument compiles without error but
     * binds the wrong view.
     */
    public PlayerBinding(ConstraintLayout rootView, BannerView bannerView, ConstraintLayout topCover,
            ConstraintLayout coverPanel, ImageView discImage, ImageView prevButton, ImageView downloadIcon,
            RoundedImageView roundCover, ImageView queueButton, ImageView repeatButton, ImageView nextButton,
            ImageView playPauseButton, LinearLayout downloadButton, SeekBar seekBar, BaseTopBar topBar,
            TextView titleText) {
        this.rootView = rootView;
        // prevButton is the ImageView between discImage and downloadIcon, while roundCover is the
        // separate RoundedImageView.
        this.prevButton = prevButton;
        this.roundCover = roundCover;
        this.queueButton = queueButton;
        this.repeatButton = repeatButton;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.downloadButton = downloadButton;
        this.seekBar = seekBar;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
