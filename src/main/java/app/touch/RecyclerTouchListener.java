/*
 * RecyclerView item-touch listener that turns taps on rows into clicks. Each intercepted event is
 * checked against the rows, then fed to a GestureDetector whose RecyclerGestureListener also
 * handles long presses. When the detector reports a tap, the row and its adapter position go to
 * the listener as an ItemClickCallback.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.listener.ItemClickCallback;

import org.jetbrains.annotations.NotNull;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;

    public final OnItemClickListener listener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;

        // The gesture listener gets this instance so a long press can reach the same click
        // listener.
        gestureDetector = new GestureDetector(
                context,
                new RecyclerGestureListener(
                        this,
                        recyclerView
                )
        );
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull RecyclerView view, @NotNull MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // The checks run in order, so events that are not over a row, or that come with no
        // listener, never reach the detector.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            ((ItemClickCallback) listener).onClick(childView, view.getChildAdapterPosition(childView));
            // Returning true claims the tap; the later events of that gesture then go to
            // onTouchEvent, which ignores them.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NotNull RecyclerView view, @NotNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Empty type; callers must pass an ItemClickCallback, because both listeners cast to it.
     */
    public interface OnItemClickListener {

    }

}
