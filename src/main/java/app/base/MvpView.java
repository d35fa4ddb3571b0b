package app.base;

/**
 * Declares nothing; marks a view that a PresenterBase can hold.
 */
public interface MvpView {
}
