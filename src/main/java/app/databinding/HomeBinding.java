/*
 * Keeps the views of a home screen layout: several clickable LinearLayouts, image buttons, two
 * RecyclerViews, two FrameLayouts, a NativeView and a status bar view. The constructor takes 28
 * arguments but stores only 16 of them. The two banners, three leading ImageViews, the player view
 * and the six TextViews only shape the call signature. Nothing is inflated or found here, so the
 * caller must already hold every view in the right order.
 */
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

    public final LinearLayout songListButton;

    public final LinearLayout songListTabButton;

    public final ImageView coverImage;

    public final LinearLayout recentPlayButton;

    public final FrameLayout contentFrame;

    public final RecyclerView songListGrid;

    public final NativeView nativeView;

    public final LinearLayout downloadedButton;

    public final RecyclerView musicList;

    public final View statusBar;

    public final LinearLayout openMusicButton;

    public final ImageView searchButton;

    public final ImageView settingsButton;

    public final LinearLayout localMusicButton;

    /**
     * coverImage is the fourth ImageView, after three unkept ones. openMusicButton comes last,
     * after the plain View rather than with the other five LinearLayouts. Because a LinearLayout
     * is also a View, passing it in the view slot still compiles but binds statusBar to the
     * button.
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
            ImageView settingsButton,
            ImageView searchButton,
            LinearLayout downloadedButton,
            LinearLayout localMusicButton,
            LinearLayout recentPlayButton,
            LinearLayout songListButton,
            LinearLayout songListTabButton,
            PlayerView playerView,
            NativeView nativeView,
            RecyclerView songListGrid,
            RecyclerView musicList,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            View view,
            LinearLayout openMusicButton) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.adFrame = adFrame;
        this.coverImage = coverImage;
        this.downloadedButton = downloadedButton;
        this.localMusicButton = localMusicButton;
        this.recentPlayButton = recentPlayButton;
        this.songListButton = songListButton;
        this.songListTabButton = songListTabButton;
        this.searchButton = searchButton;
        this.settingsButton = settingsButton;
        this.nativeView = nativeView;
        this.songListGrid = songListGrid;
        this.musicList = musicList;
        // The single plain View argument is exposed under the name statusBar.
        this.statusBar = view;
        // Taken from the final argument, so it is set only if the caller supplies it after the
        // plain View.
        this.openMusicButton = openMusicButton;
    }

    /**
     * Returns rootView, the ConstraintLayout given first.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
