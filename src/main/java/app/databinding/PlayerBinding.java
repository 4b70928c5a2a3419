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

    public final ImageView coverImage;

    public final ImageView prevButton;

    public final LinearLayout progressPanel;

    public final ImageView repeatButton;

    public final ImageView nextButton;

    public final RoundedImageView roundCover;

    public final SeekBar seekBar;

    public final BaseTopBar topBar;

    public final ImageView modeButton;

    public final TextView titleText;

    /**
     * Three ConstraintLayouts and eight image views arrive in a fixed order. topCover, coverPanel,
     * imageView4 and imageView6 are not exposed. Moving an argument compiles without error but
     * binds the wrong view.
     */
    public PlayerBinding(ConstraintLayout rootView, BannerView bannerView, ConstraintLayout topCover,
            ConstraintLayout coverPanel, ImageView imageView4, ImageView coverImage, ImageView imageView6,
            RoundedImageView roundCover, ImageView prevButton, ImageView repeatButton, ImageView nextButton,
            ImageView modeButton, LinearLayout progressPanel, SeekBar seekBar, BaseTopBar topBar,
            TextView titleText) {
        this.rootView = rootView;
        // coverImage is the ImageView between imageView4 and imageView6, while roundCover is the
        // separate RoundedImageView.
        this.coverImage = coverImage;
        this.roundCover = roundCover;
        this.prevButton = prevButton;
        this.repeatButton = repeatButton;
        this.nextButton = nextButton;
        this.modeButton = modeButton;
        this.progressPanel = progressPanel;
        this.seekBar = seekBar;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
