package app.callback;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ClassicsFooterCreator implements com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {
    /**
     * Stateless shared instance; use INSTANCE instead of creating new ones.
     */
    public static final ClassicsFooterCreator INSTANCE = new ClassicsFooterCreator();

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // A new view on each call, because one footer view cannot sit in two layouts.
        return new ClassicsFooter(context);
    }
}
