/*
 * Presenter that opens a SendMessageDialog for some text, passing on the MessageSender that should
 * handle the user's choice.
 */
package app.main;

import android.app.Dialog;
import android.content.Context;

import app.base.PresenterBase;
import app.dialog.SendMessageDialog;
import app.touch.MessageSender;

import org.jetbrains.annotations.NotNull;

public final class SendMessagePresenter extends PresenterBase {

    public void showMessageDialog(@NotNull String text, @NotNull Context context, @NotNull MessageSender sendMessageImpl) {

        Dialog dialog = new SendMessageDialog(
                context,
                text,
                sendMessageImpl
        );

        // Back and outside taps will not close the dialog, so the user must pick one of its three
        // choices.
        dialog.setCancelable(false);

        dialog.show();
    }
}
