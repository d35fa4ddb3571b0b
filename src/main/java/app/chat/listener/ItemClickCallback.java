/*
 * Implements the row click interface with an empty tap handler and a final fragment reference,
 * fixed at construction, for the long-press path to use.
 */
package app.chat.listener;

import android.view.View;

import app.touch.RecyclerTouchListener;

/**
 * Carries the page's fragment to RecyclerTouchListener and its gesture listener, which reports a
 * long press to MessageFragment.onMessageLongClick.
 */
public final class ItemClickCallback implements RecyclerTouchListener.OnItemClickListener {

    public final MessageFragment fragment;

    public ItemClickCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap on a row has no action of its own.
     */
    public void onClick(View view, int position) {
    }
}
