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

    public final FrameLayout coverFrame;

    public final LinearLayout tagPanel;

    public final TextView artistText;

    public final FrameLayout infoFrame;

    public final ConstraintLayout headerLayout;

    public final TextView albumText;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final LinearLayout statsPanel;

    /**
     * Six TextViews arrive in a row. Only the first, third and fourth become titleText, artistText
     * and albumText, so their positions must match the caller. topBar, the banner and the player
     * are not exposed.
     */
    public SongDetailBinding(ConstraintLayout rootView, BannerView bannerView, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, FrameLayout coverFrame, FrameLayout infoFrame, LinearLayout tagPanel,
            LinearLayout statsPanel, PlayerView playerView, BaseTopBar topBar, TextView titleText,
            TextView downloadText, TextView artistText, TextView albumText, TextView diskText, TextView fileText) {
        this.rootView = rootView;
        // headerLayout and contentLayout are the second and third ConstraintLayouts, because the
        // first one is the root.
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.coverFrame = coverFrame;
        this.infoFrame = infoFrame;
        this.tagPanel = tagPanel;
        this.statsPanel = statsPanel;
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
