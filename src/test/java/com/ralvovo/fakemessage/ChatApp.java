/*
 * Test helper that builds MainActivity, runs its looper and reaches each page's view, list and
 * rows by index. page finds a fragment by the tag that MainPagerAdapter.makeFragmentName gives it,
 * so that page must already exist.
 */
package com.ralvovo.fakemessage;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.MainPagerAdapter;
import app.model.Message;

import com.ralvovo.fakemessage.main.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;

/**
 * Starts MainActivity through Robolectric and reads its six chat pages.
 */
public final class ChatApp {

    /**
     * setup takes the activity through create, start and resume and makes it visible.
     */
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    public ChatApp() {
        settle();
    }

    /** Runs the main looper for a second, so that pending layouts, long presses and posts happen. */
    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public View page(int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag(MainPagerAdapter.makeFragmentName(R.id.main_view_pager, index)).requireView();
    }

    public RecyclerView list(int page) {
        return page(page).findViewById(R.id.recyclerview);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
     * dereference then throws.
     */
    public View row(int page, int position) {
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Puts these messages in place of the list and reloads the pages, as a new message does. */
    public void show(Message... messages) {
        activity.messages.clear();
        activity.messages.addAll(Arrays.asList(messages));
        activity.getPagerAdapter().notifyDataSetChanged();
        settle();
    }
}
