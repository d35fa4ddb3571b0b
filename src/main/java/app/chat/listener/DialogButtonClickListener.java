package app.chat.listener;

import android.content.DialogInterface;

import app.main.MainPagerAdapter;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener
{
    // 0 clears the items before closing, 1 only closes
    public final int type;
    public final Object owner;
    
    /**
     * The clicked button (which) is ignored; only type chooses the action.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.type) {
            default: {
                // Types other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            case 1: {
                dialogInterface.dismiss();
                MessageFragment.maybeShowAd((MessageFragment)this.owner);
                return;
            }
            case 0: {
                MessageFragment.getMainActivity((MessageFragment)this.owner).getMessages().clear();
                final MainPagerAdapter pagerAdapter = MessageFragment.getMainActivity((MessageFragment)this.owner).getPagerAdapter();
                // The list is cleared even when the adapter is null; notifyDataSetChanged() runs only on a present
                // adapter.
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                dialogInterface.dismiss();
                MessageFragment.maybeShowAd((MessageFragment)this.owner);
                return;
            }
        }
    }

    public DialogButtonClickListener(final int type, final Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
