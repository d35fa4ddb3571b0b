/*
 * Presenter for MessageDetailsView that adds nothing to PresenterBase.
 */
package app.details.whatsapp;

import app.base.PresenterBase;

public final class MessageDetailsPresenter extends PresenterBase<MessageDetailsView> {
}
