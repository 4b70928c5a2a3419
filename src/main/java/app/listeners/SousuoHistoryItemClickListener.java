/*
 * Reruns a past search. The tapped history entry's text is put into the search input, and then
 * search() is called, so the field shows the chosen entry when the search starts.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.SousuoActivity;

public final class SousuoHistoryItemClickListener implements OnItemClickListener {
    public final SousuoActivity activity;

    public SousuoHistoryItemClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.binding.searchInput.setText(activity.historyAdapter.getItem(position).getData());
        activity.search();
    }
}
