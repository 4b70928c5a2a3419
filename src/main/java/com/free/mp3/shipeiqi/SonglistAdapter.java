/*
 * Binds each SongListEntity's name and cover into a row, showing the options and drag views only
 * when sourceType is 0. A layout without ix skips both visibility changes, so one adapter serves
 * both layouts. Lists without a pic get an AudioCover built from pic_uri and cached on the entity.
 */
package com.free.mp3.shipeiqi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdUtils;
import app.common.glide.AudioCover;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.List;

/**
 * Song lists: the main screen's grid (layout bb) and SonglistActivity's rows (bd). sourceType 0
 * shows the options ix and drag handle j1; 1 and 2 (picking a list to add songs to) hide them.
 */
public class SonglistAdapter extends BaseQuickAdapter<SongListEntity, BaseViewHolder> implements DraggableModule {
    public int sourceType;

    public SonglistAdapter(int layoutResId, List<SongListEntity> data) {
        this(layoutResId, data, 0);
    }

    public SonglistAdapter(int layoutResId, List<SongListEntity> data, int sourceType) {
        super(layoutResId, data);
        this.sourceType = sourceType;
        addChildClickViewIds(R.id.ix);
    }

    @Override
    public void convert(BaseViewHolder holder, SongListEntity item) {
        holder.setText(R.id.re, item.getName());
        // getViewOrNull returns null when the layout has no ix, where getView would fail.
        View more = holder.getViewOrNull(R.id.ix);
        if (more != null) {
            more.setVisibility(sourceType == 0 ? View.VISIBLE : View.GONE);
            holder.setGone(R.id.j1, sourceType != 0);
        }
        ImageView cover = holder.getView(R.id.iy);
        if (TextUtils.isEmpty(item.getPic())) {
            // Rebuilt when missing or when pic_uri no longer matches the cached cover's uri, so
            // the row loads the cover for the current pic_uri rather than one cached for an
            // earlier uri.
            if (item.getAudioCover() == null || !TextUtils.equals(item.getAudioCover().uri, item.getPic_uri())) {
                item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getPic_uri()));
            }
            AdUtils.getRequestManagerFromContext(getContext()).load(item.getAudioCover()).error(R.drawable.cm).into(cover);
        } else {
            AdUtils.getRequestManagerFromContext(getContext()).load(item.getPic()).error(R.drawable.cm).into(cover);
        }
    }
}
