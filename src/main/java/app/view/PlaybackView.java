/*
 * Screen view that adds a single onRefresh callback to the BaseView methods.
 */
package app.view;

import app.callback.mvp.BaseView;

public interface PlaybackView extends BaseView {
    void onRefresh();
}
