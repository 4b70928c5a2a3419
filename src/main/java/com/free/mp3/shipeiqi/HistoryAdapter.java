/*
 * Binds each HistoryEntity's data text into the re view of a row. The ju child is registered in
 * the constructor, so taps on it reach the adapter's item child click listener rather than the
 * row's own click listener.
 */
package com.free.mp3.shipeiqi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.mp3.entity.greendao.HistoryEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.List;

/**
 * Search history rows: the keyword, and a delete child (ju) reported through the item child click
 * listener.
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, List<HistoryEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ju);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryEntity item) {
        holder.setText(R.id.re, item.getData());
    }
}
