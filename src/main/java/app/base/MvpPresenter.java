/*
 * Marker interface that ties a presenter type to the view type it drives.
 */
package app.base;

public interface MvpPresenter<V extends MvpView> {
}
