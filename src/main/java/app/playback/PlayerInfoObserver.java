package app.playback;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.fuwu.PlayerService;

import app.callback.mvp.BaseView;

/**
 * Passes each String it receives straight on to BaseObserver. Its constructor ignores the service
 * and the view and hands null to the superclass.
 */
public class PlayerInfoObserver  extends BaseObserver<String>{
    public PlayerInfoObserver(PlayerService service, BaseView baseView){
        super(null);
    }

    @Override
    public void onNext(String info) {
        super.onNext(info);
    }
}
