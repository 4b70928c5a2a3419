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

    public final TextView midTitle;

    public final TextView rightText;

    public final ImageView leftIcon;

    public final View background;

    public final View statusBar;

    public final BannerView bannerView;

    public final ImageView rightIcon;

    public final TextView leftText;

    /**
     * Of the three ImageViews, the second is leftIcon and the third is rightIcon. The first one
     * and barLayout are not exposed. The three TextViews map in order to leftText, midTitle and
     * rightText.
     */
    public ItemBinding(
            ConstraintLayout rootView,
            BannerView bannerView,
            ImageView iconView,
            ImageView leftIcon,
            ImageView rightIcon,
            LinearLayout barLayout,
            TextView leftText,
            TextView midTitle,
            TextView rightText,
            View background,
            View statusBar) {
        this.rootView = rootView;
        // Unlike most bindings here, this one keeps the banner as a field.
        this.bannerView = bannerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftText = leftText;
        this.midTitle = midTitle;
        this.rightText = rightText;
        this.background = background;
        this.statusBar = statusBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
