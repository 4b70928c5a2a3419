package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.ads.BannerView;

// 列表项视图绑定类
public final class ItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView artistText;

    public final TextView durationText;

    public final ImageView coverImage;

    public final View divider1;

    public final View divider2;

    public final BannerView bannerView;

    public final ImageView moreIcon;

    public final TextView titleText;

    /**
     * Of the three ImageViews, the second is coverImage and the third is moreIcon. The first one
     * and infoPanel are not exposed. The three TextViews map in order to title, artist and
     * duration.
     */
    public ItemBinding(
            ConstraintLayout rootView,
            BannerView bannerView,
            ImageView imageView1,
            ImageView coverImage,
            ImageView imageView3,
            LinearLayout infoPanel,
            TextView titleText,
            TextView artistText,
            TextView durationText,
            View divider1,
            View divider2) {
        this.rootView = rootView;
        // Unlike most bindings here, this one keeps the banner as a field.
        this.bannerView = bannerView;
        this.coverImage = coverImage;
        this.moreIcon = imageView3;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
