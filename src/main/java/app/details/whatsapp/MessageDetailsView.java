package app.details.whatsapp;

import app.base.MvpView;

/**
 * Declares nothing; marks the message details screen as an MvpView.
 */
public interface MessageDetailsView extends MvpView {
}
