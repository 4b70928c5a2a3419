/*
 * Observer for IP info responses that ignores its constructor arguments and passes each value,
 * cast to YtccIpEntity, on to BaseObserver.
 */
package app.callback;

import app.callback.mvp.BaseView;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.YtccIpEntity;

public class IpInfoObserver extends BaseObserver {
    public IpInfoObserver(BaseApp baseApp, BaseView baseView) {
        super(null);
    }

    @Override
    public void onNext(Object obj) {
        super.onNext((YtccIpEntity) obj);
    }
}
