package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;

// 编辑列表视图绑定类
public final class EditListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView listA;

    public final RecyclerView listB;

    public final TextView titleText;

    public final EditText searchInput;

    public final View divider1;

    public final BannerView headerBanner;

    public final ImageView iconLeft;

    public final View divider2;

    public final ImageView iconRight;

    public final BannerView footerBanner;

    public final RecyclerView listC;

    /**
     * The first BannerView becomes headerBanner and the second becomes footerBanner. The three
     * RecyclerViews map by position to listA, listB and listC, so reordering them at a call site
     * silently swaps which list each field points at.
     */
    public EditListBinding(ConstraintLayout rootView, BannerView bannerView1, BannerView bannerView2,
            EditText searchInput, ImageView iconLeft, ImageView iconRight, PlayerView playerView, RecyclerView listA,
            RecyclerView listB, RecyclerView listC, TextView titleText, View divider1, View divider2) {
        this.rootView = rootView;
        this.headerBanner = bannerView1;
        this.footerBanner = bannerView2;
        this.searchInput = searchInput;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.titleText = titleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
