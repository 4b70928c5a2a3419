// Stand-in for Vungle's banner view; the stand-in never hands one out.
package com.vungle.warren;

import android.content.Context;
import android.widget.RelativeLayout;

public final class VungleBanner extends RelativeLayout {
    VungleBanner(Context context) {
        super(context);
    }

    public void setAdVisibility(boolean visible) {
    }
}
