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
        MusicManagerActivity activity2 = this.activity;
        // Acts as a toggle: if every row is already checked it clears all, otherwise it checks
        // all. selectedCount must stay equal to the number of checked rows.
        if (activity2.selectedCount == activity2.adapter.getData().size()) {
            for (MusicEntity musicEntity : activity2.adapter.getData()) {
                musicEntity.setChecked(false);
            }
            activity2.selectedCount = 0;
        } else {
            for (MusicEntity musicEntity2 : activity2.adapter.getData()) {
                musicEntity2.setChecked(true);
            }
            activity2.selectedCount = activity2.adapter.getData().size();
        }
        activity2.adapter.notifyDataSetChanged();
        activity2.updateSelectionState();
    }
}
