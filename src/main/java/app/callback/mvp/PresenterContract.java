/*
 * Marker interface tying a presenter type to a BaseView subtype; it declares no methods.
 */
package app.callback.mvp;

public interface PresenterContract<T extends BaseView> {
}
