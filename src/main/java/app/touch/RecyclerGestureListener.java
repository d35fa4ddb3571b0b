/*
 * Gesture listener used by RecyclerTouchListener's detector. A single tap only reports success,
 * which lets the touch listener fire its click. A long press finds the row under the finger and
 * calls MessageFragment.onMessageLongClick with that row's adapter position.
 */
package app.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.listener.ItemClickCallback;
import app.chat.listener.MessageFragment;

import org.jetbrains.annotations.NotNull;

public final class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final RecyclerTouchListener listener;

    public final RecyclerView recyclerView;

    public RecyclerGestureListener(RecyclerTouchListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(@NotNull MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report the tap, which
        // RecyclerTouchListener uses as its click trigger.
        return true;
    }

    @Override
    public void onLongPress(@NotNull MotionEvent e) {
        // Touches between rows give no child view, and then nothing happens.
        final View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            if (listener.listener != null) {
                // Requires the touch listener's listener to be an ItemClickCallback, whose
                // fragment receives the long click.
                MessageFragment.onMessageLongClick(((ItemClickCallback) listener.listener).fragment, recyclerView.getChildAdapterPosition(childView));
            }
        }
    }

}
