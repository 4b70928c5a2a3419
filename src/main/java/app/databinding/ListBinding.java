package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.ads.BannerView;

// 列表视图绑定类
public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final BaseTopBar topBar;

    /**
     * Only rootView, recyclerView and topBar are reachable through this binding, but bannerView and
     * playerView still fix the argument positions.
     */
    public ListBinding(ConstraintLayout rootView, BannerView bannerView, PlayerView playerView,
            RecyclerView recyclerView, BaseTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
