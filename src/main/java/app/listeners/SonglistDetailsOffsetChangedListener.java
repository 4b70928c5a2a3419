/*
 * Fades in the divider, the top bar background and the status bar as the app bar collapses, giving
 * all three the same alpha fraction.
 */
package app.listeners;

import com.free.mp3.activity.SonglistDetailsActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class SonglistDetailsOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final SonglistDetailsActivity activity;
    public final int topOffset;

    public SonglistDetailsOffsetChangedListener(SonglistDetailsActivity activity, int topOffset) {
        this.activity = activity;
        this.topOffset = topOffset;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener, com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and more negative values while collapsing, so
        // negating the offset gives the distance collapsed, in pixels.
        float offset = -(float) verticalOffset;
        // The fraction divides that distance by the collapsing bar height minus the top bar height
        // minus topOffset; for example, heights 600 and 150 with topOffset 50 give a range of 400,
        // so an offset of -200 yields alpha 0.5.
        activity.viewBinding.divider4.setAlpha(offset / ((activity.viewBinding.collapsingBar.getHeight() - activity.viewBinding.topBar.getHeight()) - topOffset));
        activity.viewBinding.topBar.setBackgroundAlpha(offset / ((activity.viewBinding.collapsingBar.getHeight() - activity.viewBinding.topBar.getHeight()) - topOffset));
        activity.viewBinding.statusBar.setAlpha(offset / ((activity.viewBinding.collapsingBar.getHeight() - activity.viewBinding.topBar.getHeight()) - topOffset));
    }
}
