package app.view;

import app.callback.mvp.BaseView;

/**
 * Search screen contract; adds a single onSearch callback to BaseView.
 */
public interface SearchView extends BaseView {

    void onSearch();
}
