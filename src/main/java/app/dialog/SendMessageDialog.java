/*
 * Untitled dialog that offers three choices for a piece of message text. Each choice view gets a
 * ChoiceDialogClickListener built with its index and this dialog. The text and the MessageSender
 * are kept in public fields for that listener to use.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.message.core.AppIds;
import app.touch.MessageSender;

import com.ralvovo.fakemessage.R;

import org.jetbrains.annotations.NotNull;

public final class SendMessageDialog extends Dialog {

    public String text;

    public MessageSender sendMessageImpl;

    public SendMessageDialog(@NotNull Context context, @NotNull String text, @NotNull MessageSender sendMessageImpl) {
        super(context);
        this.text = text;
        this.sendMessageImpl = sendMessageImpl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_message_dialog);

        // The index selects the action: 0 send, 1 receive, 2 cancel
        findViewById(AppIds.tvSend).setOnClickListener(new ChoiceDialogClickListener(
                0,
                this
        ));

        findViewById(AppIds.tvReceive).setOnClickListener(new ChoiceDialogClickListener(
                1,
                this
        ));

        findViewById(AppIds.tvCancel).setOnClickListener(new ChoiceDialogClickListener(
                2,
                this
        ));
    }
}
