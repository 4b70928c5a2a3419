package app.view;

import app.callback.mvp.BaseView;

/**
 * Switches the view's selection mode on or off with one flag.
 */
public interface SelectionView extends BaseView {
    void setSelectionMode(boolean enabled);

}
