/*
 * Shared stateless check that ignores its argument and fails, with the app name as the message,
 * when no network is reported. SchedulerTransformer runs it as the subscribe hook so requests fail
 * at subscription time when offline.
 */
package app.common;

import com.free.mp3.base.BaseApp;
import com.mp3.download.music.downloader.download.mp3.free.R;

public final class NetworkCheckConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public static final NetworkCheckConsumer INSTANCE = new NetworkCheckConsumer();

    @Override
    public final void accept(Object cb) throws Exception {
        if(!AppUtils.isNetworkAvailable()) {
            throw new Exception(BaseApp.getInstance().getString(R.string.app_name));
        }
    }
}
