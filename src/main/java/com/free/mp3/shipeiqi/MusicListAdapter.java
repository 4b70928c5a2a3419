/*
 * Fills each song row from a MusicEntity: title, author, a title color and playing indicator for
 * the current song, and extras that depend on mode. updateStatus sets selectedId and highlight,
 * then redraws every row, and convert compares each item's id with selectedId. Covers come from
 * the item's pic, or, when there is none, from an AudioCover built on the song's url and kept on
 * the item.
 */
package com.free.mp3.shipeiqi;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.ads.AdUtils;
import app.common.glide.AudioCover;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.List;

/**
 * Song rows (layout bc). mode: 0 search, 1 downloaded, 2 recent, 3 local, 4 downloading (progress
 * text), 5 songs of a list (drag handle j1), 6 pick several (check box cx). Children: ix, cx.
 */
public class MusicListAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> implements DraggableModule {
    /**
     * Read on every convert, so a change shows only after the rows are redrawn.
     */
    public int mode;
    /**
     * Id of the current song, shown in main_2; highlight says whether it plays.
     */
    public String selectedId;
    public boolean highlight;

    public MusicListAdapter(int layoutResId, List<MusicEntity> data) {
        this(layoutResId, data, 0);
    }

    public MusicListAdapter(int layoutResId, List<MusicEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
        addChildClickViewIds(R.id.ix, R.id.cx);
    }

    public void updateStatus(String id, boolean status) {
        selectedId = id;
        highlight = status;
        // Redraws every row, since both the previously current row and the new one change.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, MusicEntity item) {
        // TextUtils.equals treats two nulls as equal, so while selectedId is null an item with no
        // id also counts as current.
        boolean current = TextUtils.equals(item.getId(), selectedId);
        holder.setText(R.id.rd, item.getTitle());
        holder.setTextColor(R.id.rd, ContextCompat.getColor(getContext(), current ? R.color.main_2 : R.color.white_100));
        holder.setText(R.id.rk, item.getAuthor());
        // Shown only for the current song while highlight is true; a current song with highlight
        // false keeps just the main_2 color.
        holder.setGone(R.id.voise_playing, !(current && highlight));
        holder.setGone(R.id.tv_progress, mode != 4);
        if (mode == 4) {
            holder.setText(R.id.tv_progress, item.getProgress());
        }
        holder.setGone(R.id.j1, mode != 5);
        holder.setGone(R.id.ix, mode == 6);
        CheckBox checkBox = holder.getView(R.id.cx);
        // Rows are recycled, so the old listener is removed before setChecked; otherwise it would
        // write this item's state into the previously bound item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(mode == 6 ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((button, checked) -> item.setChecked(checked));
        ImageView cover = holder.getView(R.id.iy);
        if (TextUtils.isEmpty(item.getPic())) {
            if (item.getAudioCover() == null) {
                // Built once per item and kept on it, so scrolling back reuses the same cover
                // object.
                item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getUrl()));
            }
            AdUtils.getRequestManagerFromContext(getContext()).load(item.getAudioCover()).error(R.drawable.cm).into(cover);
        } else {
            AdUtils.getRequestManagerFromContext(getContext()).load(item.getPic()).error(R.drawable.cm).into(cover);
        }
    }
}
