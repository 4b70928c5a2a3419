package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;

// 播放控制视图绑定类
public final class PlayerControlBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout createSonglistLayout;

    public final RecyclerView songList;

    public final BaseTopBar topBar;

    /**
     * Besides the root, only createSonglistLayout, songList and topBar are exposed. The banner,
     * addIcon and playerView are taken by position but not kept.
     */
    public PlayerControlBinding(ConstraintLayout rootView, BannerView bannerView, ConstraintLayout createSonglistLayout,
            ImageView addIcon, PlayerView playerView, RecyclerView songList, BaseTopBar topBar) {
        this.rootView = rootView;
        this.createSonglistLayout = createSonglistLayout;
        this.songList = songList;
        this.topBar = topBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
