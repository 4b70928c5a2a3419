/*
 * Starts SousuoActivity from the main screen when the bound view is clicked. It passes no extras
 * and uses the activity itself as the launching context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SousuoActivity;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSearchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity,
                SousuoActivity.class));
    }
}
