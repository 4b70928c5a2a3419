/*
 * Handles a settings-screen tap that compares the upgrade code held by the app's first entity with
 * the installed version code. It then either opens the store or shows a latest-version message. It
 * also counts taps in the activity's flag field, which drives a one-time file copy.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SettingActivity;
import com.free.mp3.base.BaseApp;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads.AdUtils;
import app.common.AppUtils;
import app.common.IntentLauncher;

public final class UpgradeCheckClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public UpgradeCheckClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only a strictly greater code opens the store. Upgrade code 12 against installed code 11
        // opens it; 11 against 11 shows the message.
        if (BaseApp.getInstance().getFirstEntity().getUpgrade() > AppUtils.getVersionCode(activity)) {
            IntentLauncher.openAppStore(BaseApp.getInstance(), activity.getPackageName());
        } else {
            activity.showError(activity.getString(R.string.latest_version));
        }
        // the tenth tap copies the database files to external storage
        activity.flag++;
        // The equality test means the copy runs only when the count is exactly 10. Taps 11 and
        // later skip it unless flag is reset.
        if (activity.flag == 10) {
            // The -shm and -wal files are copied too, because in SQLite WAL mode recent writes may
            // exist only in the -wal file. The destination is the path that MigrateDatabaseTask
            // imports from.
            AdUtils.copyFile("/data/data/" + activity.getPackageName() + "/databases/music.db", AdUtils.getStorageRootPath() + ".musicjp/music.db");
            AdUtils.copyFile("/data/data/" + activity.getPackageName() + "/databases/music.db-shm", AdUtils.getStorageRootPath() + ".musicjp/music.db-shm");
            AdUtils.copyFile("/data/data/" + activity.getPackageName() + "/databases/music.db-wal", AdUtils.getStorageRootPath() + ".musicjp/music.db-wal");
        }
    }
}
