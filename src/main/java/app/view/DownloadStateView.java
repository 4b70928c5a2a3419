/*
 * Single-method view contract layered on BaseView's loading and error callbacks.
 */
package app.view;

import app.callback.mvp.BaseView;

/**
 * Told whether the current song is already downloaded.
 */
public interface DownloadStateView extends BaseView {
    void showDownloaded(boolean downloaded);

}
