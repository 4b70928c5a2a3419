/*
 * Presents a song list as a bottom sheet that slides up and down. initContentView builds the
 * RecyclerView and its adapter and hands this popup to four click listeners, so the layout must be
 * inflated and bound before showMusicList runs. showMusicList then loads the songs, marks the
 * playing one, scrolls to it and opens the popup.
 */
package com.free.mp3.activity.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.mp3.base.BasePopup;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.shipeiqi.MusicListAdapter;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ui.listener.popup.MusicListPopupDismissClickListener;
import app.ui.listener.popup.MusicListPopupEditClickListener;
import app.ui.listener.popup.MusicListPopupManageClickListener;
import app.ui.listener.popup.MusicListPopupPlayClickListener;

import java.util.List;

public class MusicListPopup extends BasePopup {

    @BindView(R.id.nf)
    public RecyclerView mRvList;
    @BindView(R.id.r6)
    public TextView mTvCancel;
    @BindView(R.id.ry)
    public LinearLayout mAddAll;
    /**
     * Created in initContentView with no data; showMusicList fills it later.
     */
    public MusicListAdapter adapter;
    public EditPopup editPopup;
    /**
     * The last list passed to showMusicList, kept on the popup next to the adapter's copy.
     */
    public List<MusicEntity> entities;

    public MusicListPopup(Context context) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        getPopupWindow().setFocusable(true);
        // The popup height is capped at the dp_600 dimension, and setFitSize lets it shrink to fit
        // shorter content.
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_600);
        setMaxHeight(height);
        setHeightAsAnchorView(false);
        setFitSize(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d4;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Both animators read the content view's current height, so the view must already be
        // measured. With a height of 0 there is no movement.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, 0, getContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, getContentView().getHeight(), 0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
    }

    @Override
    public void initContentView(View contentView) {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with a null list, so nothing is drawn until showMusicList supplies
        // data.
        adapter = new MusicListAdapter(R.layout.bc, null);
        mRvList.setAdapter(adapter);

        // Each listener receives this popup so that it can reach the adapter, the list and
        // dismiss.
        adapter.setOnItemClickListener(new MusicListPopupPlayClickListener(this));
        adapter.setOnItemChildClickListener(new MusicListPopupEditClickListener(this));
        mTvCancel.setOnClickListener(new MusicListPopupDismissClickListener(this));
        mAddAll.setOnClickListener(new MusicListPopupManageClickListener(this));
    }

    /**
     * The list must not be null because the loop below walks it. playId selects the highlighted
     * row and the row to scroll to.
     */
    public void showMusicList(List<MusicEntity> list, String playId) {
        entities = list;
        adapter.setList(list);
        adapter.selectedId = playId;
        adapter.highlight = true;
        // A full refresh is needed because selectedId and highlight change how every row is drawn,
        // not only which rows exist.
        adapter.notifyDataSetChanged();
        int index = 0;
        for (MusicEntity entity : list) {
            // TextUtils.equals treats two nulls as equal, so with a null playId the first entry
            // with a null id is matched. If playId is the id of the third entry, index is 2 when
            // it matches, and the list scrolls to position 2.
            if (TextUtils.equals(entity.getId(), playId)) {
                mRvList.scrollToPosition(index);
                break;
            }
            index++;
        }
        // When no id matches, the list keeps its scroll position and the popup still opens.
        showPopupWindow();
    }
}
