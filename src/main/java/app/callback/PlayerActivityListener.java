package app.callback;

import com.free.mp3.activity.view.PlayerView;
import com.free.mp3.base.BaseActivity;

/**
 * Holds a BaseActivity as a PlayerView click listener and overrides no interface methods itself.
 */
public class PlayerActivityListener implements PlayerView.PlayerClickListener {
        public final BaseActivity activity;

        public PlayerActivityListener(BaseActivity activity) {
            this.activity = activity;
        }

}
