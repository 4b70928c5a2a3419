/*
 * Toggles the checked state of a tapped row in the music manager list and redraws that row. It
 * then moves the activity's selectedCount by one in the same direction and asks the activity to
 * refresh its selection state.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.MusicManagerActivity;

public final class MusicManagerItemClickListener implements OnItemClickListener {
    public final MusicManagerActivity activity;

    public MusicManagerItemClickListener(MusicManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.adapter.getItem(position).setChecked(!activity.adapter.getItem(position).isChecked());
        activity.adapter.notifyItemChanged(position);
        // The count follows the new state: with a count of 2, tapping an unchecked row checks it
        // and makes the count 3.
        if (activity.adapter.getItem(position).isChecked()) {
            activity.selectedCount++;
        } else {
            activity.selectedCount--;
        }
        activity.updateSelectionState();
    }
}
