package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;
import com.free.mp3.ads.NativeView;

// 主页视图绑定类
public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout adFrame;

    public final LinearLayout actionPanel;

    public final LinearLayout bottomPanel;

    public final ImageView coverImage;

    public final LinearLayout controlPanel;

    public final FrameLayout contentFrame;

    public final RecyclerView songList;

    public final NativeView nativeAd;

    public final LinearLayout infoPanel;

    public final RecyclerView albumList;

    public final View divider;

    public final LinearLayout footerPanel;

    /**
     * Arguments are positional and many share a type, so their order must match the caller
     * exactly. A swap among the ImageView or LinearLayout arguments compiles silently. Only the
     * views assigned below become fields.
     */
    public HomeBinding(
            ConstraintLayout rootView,
            BannerView bannerView1,
            BannerView bannerView2,
            FrameLayout contentFrame,
            FrameLayout adFrame,
            ImageView imageView1,
            ImageView imageView2,
            ImageView imageView3,
            ImageView coverImage,
            ImageView imageView5,
            ImageView imageView6,
            LinearLayout infoPanel,
            LinearLayout linearLayout2,
            LinearLayout controlPanel,
            LinearLayout actionPanel,
            LinearLayout bottomPanel,
            PlayerView playerView,
            NativeView nativeAd,
            RecyclerView songList,
            RecyclerView albumList,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            View view,
            LinearLayout footerPanel) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.adFrame = adFrame;
        this.coverImage = coverImage;
        this.infoPanel = infoPanel;
        this.controlPanel = controlPanel;
        this.actionPanel = actionPanel;
        this.bottomPanel = bottomPanel;
        this.nativeAd = nativeAd;
        this.songList = songList;
        this.albumList = albumList;
        // The single plain View argument is exposed under the name divider.
        this.divider = view;
        this.footerPanel = footerPanel;
    }

    /**
     * The root is the ConstraintLayout passed first, not contentFrame.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
