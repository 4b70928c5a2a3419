/*
 * Bundles the views of a layout with a search input, two side icons, three recycler lists, two
 * banners, a title and a separator. Everything is set once through a positional constructor. Every
 * field is final, so an instance keeps pointing at the same views for its whole life. getRoot
 * returns the ConstraintLayout passed as the first argument.
 */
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
    /**
     * Named root rather than rootView as in the other bindings here, so code reading the field
     * directly must use this name.
     */
    public final ConstraintLayout root;

    public final RecyclerView historyList;

    public final RecyclerView musicList;

    public final TextView titleText;

    /**
     * The only EditText in the layout binding, so it is the sole place to read or set typed query
     * text.
     */
    public final EditText searchInput;

    public final View statusBar;

    public final BannerView bannerAlt;

    public final ImageView iconLeft;

    public final View divider2;

    public final ImageView iconRight;

    public final BannerView banner;

    public final RecyclerView suggestionList;

    /**
     * The first BannerView becomes bannerAlt and the second becomes banner. The three
     * RecyclerViews map by position to historyList, musicList and suggestionList, so reordering
     * them at a call site silently swaps which list each field points at.
     */
    public EditListBinding(ConstraintLayout rootView, BannerView bannerView1, BannerView bannerView2,
            EditText searchInput, ImageView iconLeft, ImageView iconRight, PlayerView playerView, RecyclerView historyList,
            RecyclerView musicList, RecyclerView suggestionList, TextView titleText, View statusBar, View divider2) {
        this.root = rootView;
        this.bannerAlt = bannerView1;
        this.banner = bannerView2;
        this.searchInput = searchInput;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.historyList = historyList;
        this.musicList = musicList;
        this.suggestionList = suggestionList;
        this.titleText = titleText;
        this.statusBar = statusBar;
        this.divider2 = divider2;
    }

    /**
     * Returns the same object stored in root.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
