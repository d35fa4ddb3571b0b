/*
 * Handles a click in the send dialog: the type code chooses whether the dialog's text is delivered
 * with the flag true, false or not at all, and each handled case then closes the dialog, with
 * delivery first.
 */
package app.dialog;

import android.view.View;

public final class ChoiceDialogClickListener implements View.OnClickListener
{
    // 0 sends with the flag set, 1 sends without it, 2 only closes the dialog
    public final int type;
    /**
     * Cast to SendMessageDialog on each click, so any other object throws ClassCastException.
     */
    public final Object target;
    
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                // Any type outside 0 to 2 throws a NullPointerException on click.
                throw null;
            }
            case 2: {
                ((SendMessageDialog)this.target).dismiss();
                return;
            }
            case 1: {
                ((SendMessageDialog)this.target).sendMessageImpl.deliver(((SendMessageDialog)this.target).text, false);
                ((SendMessageDialog)this.target).dismiss();
                return;
            }
            case 0: {
                ((SendMessageDialog)this.target).sendMessageImpl.deliver(((SendMessageDialog)this.target).text, true);
                ((SendMessageDialog)this.target).dismiss();
                return;
            }
        }
    }

    public ChoiceDialogClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
}
