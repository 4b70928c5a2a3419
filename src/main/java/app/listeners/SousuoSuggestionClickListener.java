/*
 * Item click handler for the activity's suggestion list. It reads the tapped string from
 * stringAdapter and hands control to SousuoActivity.search.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.SousuoActivity;

/**
 * Tapping a suggestion puts it in the search box and searches at once. The text is set first so
 * that search() reads it.
 */
public final class SousuoSuggestionClickListener implements OnItemClickListener {
    public final SousuoActivity activity;

    public SousuoSuggestionClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // getItem(position) is the string under the tapped row, and setText replaces whatever the
        // user had typed.
        activity.binding.searchInput.setText(activity.stringAdapter.getItem(position));
        activity.search();
    }
}
