/*
 * Holds references to the views of one inflated layout with a ConstraintLayout root. The exposed
 * views are an app bar with a collapsing toolbar, a cover image, a song list, an empty-state
 * panel, a manage panel, two banners and several separator views. The caller passes every view in
 * a fixed positional order, the constructor copies a subset into final fields, and getRoot then
 * hands back the root for attaching. Nothing changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

// 折叠视图绑定类
public final class CollapsingBinding implements ViewBinding {
    /**
     * The top of the inflated tree and the only value getRoot returns, so attaching this binding
     * always attaches the whole ConstraintLayout and not just the coordinator or app bar part.
     */
    public final ConstraintLayout rootView;

    public final RoundedImageView coverImage;

    public final CollapsingToolbarLayout collapsingBar;

    public final BaseTopBar topBar;

    public final LinearLayout managePanel;

    public final AppBarLayout appBar;

    public final RecyclerView songList;

    public final LinearLayout emptyPanel;

    /**
     * statusBar and the dividers are typed as plain View, so only View-level calls such as
     * visibility or layout parameters work on them without a cast.
     */
    public final View statusBar;

    public final View divider2;

    public final TextView titleText;

    public final View divider3;

    public final View divider4;

    public final BannerView headerBanner;

    public final BannerView footerBanner;

    /**
     * Four unnamed ConstraintLayouts and a CoordinatorLayout sit between the banners and topBar.
     * None of them becomes a field, but they fix the position of every later argument. The two
     * BannerViews map in order to headerBanner and then footerBanner. The four trailing Views map to
     * statusBar through divider4.
     */
    public CollapsingBinding(ConstraintLayout rootView, AppBarLayout appBar, BannerView headerBanner,
            BannerView footerBanner, ConstraintLayout layout1, ConstraintLayout layout2,
            ConstraintLayout layout3, CollapsingToolbarLayout collapsingBar, ConstraintLayout layout4,
            CoordinatorLayout coordinatorLayout, BaseTopBar topBar, RoundedImageView coverImage, ImageView imageView,
            LinearLayout emptyPanel, PlayerView playerView, RecyclerView songList, TextView titleText,
            LinearLayout managePanel, View statusBar, View divider2, View divider3, View divider4) {
        // Fields are filled from parameter names, so the field declaration order above has no
        // bearing on the order callers must use.
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerBanner = headerBanner;
        this.footerBanner = footerBanner;
        this.collapsingBar = collapsingBar;
        this.topBar = topBar;
        this.coverImage = coverImage;
        this.emptyPanel = emptyPanel;
        this.songList = songList;
        this.titleText = titleText;
        this.managePanel = managePanel;
        this.statusBar = statusBar;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    /**
     * Satisfies ViewBinding by returning rootView.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
