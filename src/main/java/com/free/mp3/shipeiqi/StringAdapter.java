/*
 * Puts each string of the list into the re view of a row of the given layout; no child views are
 * registered for clicks.
 */
package com.free.mp3.shipeiqi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.List;

/**
 * Search suggestion rows, one text each.
 */
public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.re, item);
    }
}
