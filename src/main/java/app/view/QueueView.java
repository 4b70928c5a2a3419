package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

/**
 * Queue screen gets the list and the current position separately.
 */
public interface QueueView extends BaseView {


    void showPosition(int position);

    void showQueue(List<MusicEntity> list);

}
