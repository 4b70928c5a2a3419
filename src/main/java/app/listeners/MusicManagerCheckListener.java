package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.MusicManagerActivity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.Objects;

public final class MusicManagerCheckListener implements OnItemChildClickListener {
    public final MusicManagerActivity activity;

    public MusicManagerCheckListener(MusicManagerActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MusicManagerActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        // The item's current isChecked value sets the direction: checked adds one to
        // selectedCount, unchecked subtracts one. The title colour is then refreshed.
        if (view.getId() == R.id.cx) {
            if (activity2.adapter.getItem(i).isChecked()) {
                activity2.selectedCount++;
            } else {
                activity2.selectedCount--;
            }
            activity2.updateSelectionState();
        }
    }
}
