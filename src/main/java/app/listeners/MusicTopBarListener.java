package app.listeners;

import android.content.Intent;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.view.BaseTopBar.BarRightClickListener;

import java.util.Objects;

/**
 * The right top bar button opens another MusicActivity with INTENT_KEY 4, on top of the current
 * one.
 */
public final class MusicTopBarListener implements BarRightClickListener {
    public final MusicActivity activity;

    public MusicTopBarListener(MusicActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.free.mp3.activity.view.BaseTopBar.BarRightClickListener
    public final void onRightClick() {
        MusicActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, MusicActivity.class).putExtra("INTENT_KEY", 4));
    }
}
