/*
 * Centered dialog that tells the user how many downloads watching a rewarded ad earns. It fills
 * download_ad_msg with review_num from BaseApp's first entity each time it is shown. Its buttons
 * are wired in AdPopup_ViewBinding, which calls AdListener.onAdConfirmed for the confirm view and
 * dismisses the dialog for both views.
 */
package com.free.mp3.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.music.playlist.PlaylistModel;
import app.view.SongListEditView;

import com.free.mp3.base.BaseApp;
import com.free.mp3.base.BasePopup;
import com.free.mp3.entity.greendao.SongListEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

public class AdPopup extends BasePopup<PlaylistModel> implements SongListEditView {
    @BindView(R.id.rc)
    public TextView mTvName;
    /**
     * Receives the confirm click. The binding reads this field at click time, so when it is null
     * the callback is simply skipped.
     */
    public AdListener listener;

    public AdPopup(Context context,AdListener listener) {
        super(context);
        this.listener = listener;
        setPopupGravity(Gravity.CENTER);
        // Touches outside do not close it; only the bound buttons or the song-list callbacks below
        // dismiss it.
        setOutSideDismiss(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.d1;
    }


    @Override
    public void setupViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initContentView(View contentView) {
    }


    @Override
    public void removeSongList(SongListEntity songlist) {
        dismiss();
    }

    @Override
    public void onSongListSaved(SongListEntity songlist) {
        dismiss();
    }


    @Override
    public void showPopupWindow() {
        // The text is rebuilt on every show, so a changed review_num is picked up. mTvName must
        // already be bound before this runs.
        mTvName.setText(context.getString(R.string.download_ad_msg, BaseApp.getInstance().getFirstEntity().getReview_num()));
        super.showPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface AdListener {
        void onAdConfirmed();
    }
}
