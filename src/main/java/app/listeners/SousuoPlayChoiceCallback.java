/*
 * Carries out the choice made in the search screen's play popup for one result row. True adds the
 * item to the music service's queue; false opens the songlist screen with INTENT_KEY 1 and the
 * item in INTENT_KEY2.
 */
package app.listeners;

import android.content.Intent;
import android.os.Parcelable;
import android.os.RemoteException;

import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.activity.popup.PlayPopup.PlayListener;

public final class SousuoPlayChoiceCallback implements PlayListener {
    public final SousuoActivity activity;
    public final int position;

    public SousuoPlayChoiceCallback(SousuoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // com.free.mp3.activity.popup.PlayPopup.PlayListener
    public final void onPlayChoice(boolean addToQueue) {
        if (addToQueue) {
            try {
                activity.musicService.addToQueue(activity.musicListAdapter.getItem(position));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // The cast to Parcelable selects the parcelable putExtra overload and throws
            // ClassCastException at run time if the item's type does not implement it.
            activity.startActivity(new Intent(activity, SonglistActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", (Parcelable) activity.musicListAdapter.getItem(position)));
        }
    }
}
