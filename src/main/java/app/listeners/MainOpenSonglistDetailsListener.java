/*
 * Opens SonglistDetailsActivity for the tapped row of the main screen's song list. The row's item
 * is handed over as a Parcelable extra under INTENT_KEY.
 */
package app.listeners;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SonglistDetailsActivity;

public final class MainOpenSonglistDetailsListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final MainActivity activity;

    public MainOpenSonglistDetailsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast selects the Parcelable overload of putExtra, so the whole item travels in the
        // Intent rather than an id. The adapter's item type must therefore be Parcelable.
        activity.startActivity(new Intent(activity,
                SonglistDetailsActivity.class)
                .putExtra("INTENT_KEY", (Parcelable) activity.songListAdapter.getItem(position)));
    }

}
