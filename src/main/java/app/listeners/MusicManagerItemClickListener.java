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
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MusicManagerActivity activity2 = this.activity;
        activity2.adapter.getItem(i).setChecked(!activity2.adapter.getItem(i).isChecked());
        activity2.adapter.notifyItemChanged(i);
        // Reads the state after the toggle: a row now checked adds one, a row now unchecked
        // removes one. This keeps selectedCount equal to the checked rows.
        if (activity2.adapter.getItem(i).isChecked()) {
            activity2.selectedCount++;
        } else {
            activity2.selectedCount--;
        }
        activity2.updateSelectionState();
    }
}
