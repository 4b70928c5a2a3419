/*
 * Shows the activity's shared edit popup for a songlist row, filling its fields directly instead
 * of calling showMusicOptions. It clears the music, sets action type 5 and the songlist, refreshes
 * the buttons, hides the download group and singer name, sets the title, loads a cover and then
 * shows the popup.
 */
package app.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads.AdUtils;
import app.common.glide.AudioCover;

public final class SonglistEditClickListener implements OnItemChildClickListener {
    public final SonglistActivity activity;

    public SonglistEditClickListener(SonglistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the child view with id ix opens the popup; taps on other child views are ignored.
        if (view.getId() == R.id.ix) {
            if (activity.editPopup == null) {
                activity.editPopup = new EditPopup(activity);
            }
            EditPopup editPopup = activity.editPopup;
            SongListEntity item = activity.songlistAdapter.getItem(position);
            // The popup is cached and reused, so every field it reads is reset here before
            // updateButtonVisibility runs.
            editPopup.music = null;
            editPopup.actionType = 5;
            editPopup.songlist = item;
            editPopup.updateButtonVisibility();
            editPopup.mDoanloadGroup.setVisibility(View.GONE);
            editPopup.mName.setText(item.getName());
            editPopup.mSingerName.setVisibility(View.GONE);
            // When getPic is null or empty, the cover comes from getPic_uri wrapped in an
            // AudioCover. That cover is cached on the item and is rebuilt only when it is missing
            // or when its uri no longer matches.
            if (TextUtils.isEmpty(item.getPic())) {
                if (item.getAudioCover() == null) {
                    item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getPic_uri()));
                } else if (!TextUtils.equals(item.getAudioCover().uri, item.getPic_uri())) {
                    item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getPic_uri()));
                }
                // Both branches load into mIvIcon with drawable cm as placeholder and error image,
                // and both cast the popup's context to Activity to obtain the request manager.
                AdUtils.getRequestManager((Activity) editPopup.context).load(item.getAudioCover()).placeholder(R.drawable.cm).error(R.drawable.cm).into(editPopup.mIvIcon);
            } else {
                AdUtils.getRequestManager((Activity) editPopup.context).load(item.getPic()).placeholder(R.drawable.cm).error(R.drawable.cm).into(editPopup.mIvIcon);
            }
            editPopup.showPopupWindow();
        }
    }
}
