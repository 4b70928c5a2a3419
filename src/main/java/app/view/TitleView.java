package app.view;

import app.callback.mvp.BaseView;

/**
 * Screen contract that only adds showing a title string.
 */
public interface TitleView extends BaseView {
    void showTitle(String title);

}
