package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MusicManagerActivity;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.ArrayList;
import java.util.Objects;

public final class MusicManagerSendClickListener implements View.OnClickListener {
    public final MusicManagerActivity activity;

    public MusicManagerSendClickListener(MusicManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicManagerActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        ArrayList<MusicEntity> checkedList = new ArrayList<>();
        for (MusicEntity musicEntity : activity2.adapter.getData()) {
            if (musicEntity.isChecked()) {
                checkedList.add(musicEntity);
            }
        }
        // An empty selection shows an error instead of opening SonglistActivity. When type is not
        // 0, a non-empty selection does nothing here.
        if (checkedList.size() == 0) {
            activity2.showError(activity2.getString(R.string.check_music_empty));
        } else if (activity2.type == 0) {
            // Mode 2 pairs INTENT_KEY2 with the checked list; ArrayList goes in as a Serializable
            // extra, so every MusicEntity must serialize.
            activity2.startActivity(new Intent(activity2, SonglistActivity.class).putExtra("INTENT_KEY", 2)
                    .putExtra("INTENT_KEY2", checkedList));
        }
    }
}
