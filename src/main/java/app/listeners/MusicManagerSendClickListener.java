/*
 * Gathers the checked songs from the music manager. When at least one is checked and the
 * activity's type is 0, it opens SonglistActivity with INTENT_KEY 2 and the list under
 * INTENT_KEY2.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MusicManagerActivity;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.ArrayList;

public final class MusicManagerSendClickListener implements View.OnClickListener {
    public final MusicManagerActivity activity;

    public MusicManagerSendClickListener(MusicManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<MusicEntity> checkedList = new ArrayList<>();
        // Checked rows are read from the adapter data itself, not from selectedCount.
        for (MusicEntity musicEntity : activity.adapter.getData()) {
            if (musicEntity.isChecked()) {
                checkedList.add(musicEntity);
            }
        }
        // With no checked songs, the check_music_empty error is shown and no activity is started.
        if (checkedList.size() == 0) {
            activity.showError(activity.getString(R.string.check_music_empty));
        } else if (activity.type == 0) {
            activity.startActivity(new Intent(activity, SonglistActivity.class).putExtra("INTENT_KEY", 2)
                    .putExtra("INTENT_KEY2", checkedList));
        }
    }
}
