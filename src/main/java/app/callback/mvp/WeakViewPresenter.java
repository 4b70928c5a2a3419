/*
 * Base presenter holding a MusicRepository and a view. attachView must come before any use of
 * view, and detachView nulls the view and clears the weak reference.
 */
package app.callback.mvp;

import app.music.data.MusicRepository;

import java.lang.ref.WeakReference;

public class WeakViewPresenter<V extends BaseView> implements PresenterContract<V> {
    public MusicRepository model;
    public V view;
    public WeakReference<V> weakView;

    public WeakViewPresenter(MusicRepository model) {
        this.model = model;
    }

    public void attachView(V v) {
        this.weakView = new WeakReference<>(v);
        // The view field keeps a strong reference until detachView runs.
        this.view = this.weakView.get();
    }

    public void detachView() {
        this.view = null;
        if (this.weakView != null) {
            this.weakView.clear();
        }
    }
}
