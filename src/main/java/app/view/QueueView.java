package app.view;

import app.callback.mvp.BaseView;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

/**
 * Music screen gets the list, or only the count of songs still downloading.
 */
public interface QueueView extends BaseView {


    void showDownloadingCount(int count);

    void showQueue(List<MusicEntity> list);

}
