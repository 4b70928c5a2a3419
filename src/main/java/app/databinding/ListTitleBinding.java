package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.ads.BannerView;

// 列表标题视图绑定类
public final class ListTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView itemList;

    public final BaseTopBar topBar;

    public final TextView addButton;

    /**
     * Keep the argument order in step with callers. Only rootView, itemList, topBar and addButton
     * become fields, and getRoot returns the ConstraintLayout root.
     */
    public ListTitleBinding(ConstraintLayout rootView, BannerView bannerView, RecyclerView itemList,
            BaseTopBar topBar, TextView addButton) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.topBar = topBar;
        this.addButton = addButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
