/*
 * Presenter base class holding the view it drives in a public field; getView fails fast when no
 * view is set.
 */
package app.base;

public class PresenterBase<T extends MvpView> implements MvpPresenter<T> {

    public T view;

    /**
     * Reads the field once into a local, so the null check and the return see the same value.
     */
    public final T getView() {
        T view = this.view;
        if (view == null) {
            throw new NotAttachedException();
        }
        return view;
    }

    public static final class NotAttachedException extends RuntimeException {
        public NotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }
}
