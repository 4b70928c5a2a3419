/*
 * View contract with one extra callback that receives the size as a ready-made string rather than
 * a number.
 */
package app.view;

import app.callback.mvp.BaseView;

/**
 * Settings screen contract that adds showing the cache size text.
 */
public interface CacheSizeView extends BaseView {
    void showCacheSize(String size);

}
