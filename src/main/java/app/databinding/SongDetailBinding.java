package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;

// 歌曲详情视图绑定类
public final class SongDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout feedbackFrame;

    public final LinearLayout ratePanel;

    public final TextView timerText;

    public final FrameLayout timerFrame;

    public final ConstraintLayout clearCacheLayout;

    public final TextView versionText;

    public final ConstraintLayout updateLayout;

    public final TextView cacheSizeText;

    public final LinearLayout sharePanel;

    /**
     * Six TextViews arrive in a row. Only the first, third and fourth become cacheSizeText, timerText
     * and versionText, so their positions must match the caller. topBar, the banner and the player
     * are not exposed.
     */
    public SongDetailBinding(ConstraintLayout rootView, BannerView bannerView, ConstraintLayout clearCacheLayout,
            ConstraintLayout updateLayout, FrameLayout feedbackFrame, FrameLayout timerFrame, LinearLayout ratePanel,
            LinearLayout sharePanel, PlayerView playerView, BaseTopBar topBar, TextView cacheSizeText,
            TextView clearCacheLabel, TextView timerText, TextView versionText, TextView updateLabel, TextView feedbackLabel) {
        this.rootView = rootView;
        // clearCacheLayout and updateLayout are the second and third ConstraintLayouts, because the
        // first one is the root.
        this.clearCacheLayout = clearCacheLayout;
        this.updateLayout = updateLayout;
        this.feedbackFrame = feedbackFrame;
        this.timerFrame = timerFrame;
        this.ratePanel = ratePanel;
        this.sharePanel = sharePanel;
        this.cacheSizeText = cacheSizeText;
        this.timerText = timerText;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
