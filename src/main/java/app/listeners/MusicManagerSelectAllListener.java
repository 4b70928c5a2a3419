/*
 * Works as a select-all toggle for the music manager. When every row is checked it clears them
 * all; otherwise it checks them all. It then sets selectedCount to match and refreshes the list
 * and the selection state.
 */
package app.listeners;

import com.free.mp3.activity.MusicManagerActivity;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.entity.greendao.MusicEntity;

public final class MusicManagerSelectAllListener implements BaseTopBar.BarRightClickListener {
    public final MusicManagerActivity activity;

    public MusicManagerSelectAllListener(MusicManagerActivity activity) {
        this.activity = activity;
    }

    @Override // com.free.mp3.activity.view.BaseTopBar.BarRightClickListener
    public final void onRightClick() {
        // Example: with 3 of 5 checked, every row is checked and the count becomes 5; a second
        // press clears them and sets 0. An empty list counts as all selected, so the count stays
        // 0.
        if (activity.selectedCount == activity.adapter.getData().size()) {
            for (MusicEntity musicEntity : activity.adapter.getData()) {
                musicEntity.setChecked(false);
            }
            activity.selectedCount = 0;
        } else {
            for (MusicEntity musicEntity : activity.adapter.getData()) {
                musicEntity.setChecked(true);
            }
            activity.selectedCount = activity.adapter.getData().size();
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectionState();
    }
}
