package app.callback;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ClassicsHeaderCreator implements com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {
    /**
     * Stateless shared instance; use INSTANCE instead of creating new ones.
     */
    public static final ClassicsHeaderCreator INSTANCE = new ClassicsHeaderCreator();

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new view on each call, because one header view cannot sit in two layouts.
        return new ClassicsHeader(context);
    }
}
