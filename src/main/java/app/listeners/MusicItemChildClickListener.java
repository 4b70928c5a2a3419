package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.entity.greendao.MusicEntity;

public final class MusicItemChildClickListener implements OnItemChildClickListener {
    public final MainActivity activity;

    public MusicItemChildClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.editPopup == null) {
            mainActivity.editPopup = new EditPopup(mainActivity);
        }
        mainActivity.editPopup.listener = new MainRemoveSongCallback(mainActivity, position);
        mainActivity.editPopup.showMusicOptions((MusicEntity) mainActivity.musicListAdapter.getItem(position), 1, null);
    }

}
