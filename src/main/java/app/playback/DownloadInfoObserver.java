/*
 * Passes each String it receives straight on to BaseObserver. Its constructor ignores both of its
 * arguments and hands null to the superclass.
 */
package app.playback;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.fuwu.XiaZaiService;

import app.callback.mvp.BaseView;

public class DownloadInfoObserver  extends BaseObserver<String>{
    public DownloadInfoObserver(XiaZaiService service, BaseView baseView){
        super(null);
    }

    @Override
    public void onNext(String info) {
        super.onNext(info);
    }
}
