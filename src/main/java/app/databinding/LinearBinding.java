/*
 * Wraps a layout whose root is a single LinearLayout and keeps no child references, so getRoot
 * returns that LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

// 线性布局视图绑定类
public final class LinearBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LinearBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
