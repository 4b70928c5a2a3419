package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.ads.BannerView;

// 搜索栏视图绑定类
public final class SearchBarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText emailEdit;

    public final EditText contentEdit;

    public final BaseTopBar topBar;

    /**
     * Both inputs are adjacent EditText arguments, so swapping emailEdit and contentEdit at a
     * call site still compiles but binds the wrong field.
     */
    public SearchBarBinding(
            LinearLayout rootView,
            BannerView bannerView,
            EditText emailEdit,
            EditText contentEdit,
            BaseTopBar topBar) {
        this.rootView = rootView;
        this.emailEdit = emailEdit;
        this.contentEdit = contentEdit;
        this.topBar = topBar;
    }

    /**
     * Returns the LinearLayout passed as rootView, which is the view callers attach.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
