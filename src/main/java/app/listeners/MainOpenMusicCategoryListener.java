package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.MusicActivity;

import java.util.Objects;

/**
 * Opens MusicActivity with INTENT_KEY 3. Only this value differs from the other MusicActivity
 * launchers.
 */
public final class MainOpenMusicCategoryListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenMusicCategoryListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, MusicActivity.class).putExtra("INTENT_KEY", 3));
    }
}
