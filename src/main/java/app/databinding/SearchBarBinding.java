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

    public final EditText keywordInput;

    public final EditText nameInput;

    public final BaseTopBar topBar;

    /**
     * Both inputs are adjacent EditText arguments, so swapping keywordInput and nameInput at a
     * call site still compiles but binds the wrong field.
     */
    public SearchBarBinding(
            LinearLayout rootView,
            BannerView bannerView,
            EditText keywordInput,
            EditText nameInput,
            BaseTopBar topBar) {
        this.rootView = rootView;
        this.keywordInput = keywordInput;
        this.nameInput = nameInput;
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
