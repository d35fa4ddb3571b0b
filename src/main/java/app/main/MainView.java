/*
 * Marker view type for the main screen; it adds nothing to MvpView.
 */
package app.main;

import app.base.MvpView;

public interface MainView extends MvpView {

}
