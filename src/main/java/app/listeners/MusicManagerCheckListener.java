/*
 * Keeps the manager activity's selectedCount in step with the rows' checked state, then asks the
 * activity to refresh its selection display.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.MusicManagerActivity;
import com.mp3.download.music.downloader.download.mp3.free.R;

public final class MusicManagerCheckListener implements OnItemChildClickListener {
    public final MusicManagerActivity activity;

    public MusicManagerCheckListener(MusicManagerActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only clicks on the child view with id cx count; clicks on other child views are ignored.
        if (view.getId() == R.id.cx) {
            // The item's checked flag sets the direction: a checked item adds one and an unchecked
            // item subtracts one, and updateSelectionState runs in both cases.
            if (activity.adapter.getItem(position).isChecked()) {
                activity.selectedCount++;
            } else {
                activity.selectedCount--;
            }
            activity.updateSelectionState();
        }
    }
}
