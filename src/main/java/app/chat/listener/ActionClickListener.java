package app.chat.listener;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * 0 opens the activity's image picker, 1 opens the name dialog; any other value throws a
     * NullPointerException on click.
     */
    public final int type;
    /**
     * Must be a MessageFragment.
     */
    public final Object owner;
    
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                throw null;
            }
            case 1: {
                MessageFragment.showNameDialog((MessageFragment)this.owner);
                return;
            }
            case 0: {
                MessageFragment.getMainActivity((MessageFragment)this.owner).openImagePicker();
                return;
            }
        }
    }

    public ActionClickListener(final int type, final Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
