package app.listeners;

import android.content.Intent;
import android.os.Parcelable;
import android.os.RemoteException;

import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.activity.popup.PlayPopup.PlayListener;

import java.util.Objects;

/**
 * Handles the choice made in the play popup for the search result at the captured position.
 */
public final class SousuoPlayChoiceCallback implements PlayListener {
    public final SousuoActivity activity;
    public final int position;

    public SousuoPlayChoiceCallback(SousuoActivity activity2, int i) {
        this.activity = activity2;
        this.position = i;
    }

    @Override // com.free.mp3.activity.popup.PlayPopup.PlayListener
    public final void onPlayChoice(boolean z) {
        SousuoActivity activity2 = this.activity;
        int i = this.position;
        Objects.requireNonNull(activity2);
        // True adds the song to the music service queue. False opens the song list screen with
        // INTENT_KEY 1 and the song as INTENT_KEY2.
        if (z) {
            try {
                activity2.musicService.addToQueue(activity2.musicListAdapter.getItem(i));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            activity2.startActivity(new Intent(activity2, SonglistActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", (Parcelable) activity2.musicListAdapter.getItem(i)));
        }
    }
}
