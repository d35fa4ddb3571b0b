/*
 * Robolectric tests that fill the activity's message list through ChatApp.show and check how each
 * of the six chat pages draws the same list. They check which bubble views are visible, which
 * drawable each bubble background was created from, the top margin that separates runs, and the
 * page colour. Pages are addressed by index 0 to 5 and rows by adapter position, so each row must
 * already be laid out. Two tests also bind holders by hand, to check that a recycled holder drops
 * state from its previous binding.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.WhatsAppMessageAdapter;
import app.model.Message;

import com.ralvovo.fakemessage.ChatApp;
import com.ralvovo.fakemessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each page on a message list made for its style's rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatPagesTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh app whose
     * constructor has already settled the looper.
     */
    private final ChatApp app = new ChatApp();

    /**
     * Every message has the same time, so time checks only confirm that it is copied into the row.
     */
    private static Message sent(String text) {
        return new Message(text, true, "10:15");
    }

    private static Message received(String text) {
        return new Message(text, false, "10:15");
    }

    private View view(int page, int position, int id) {
        return app.row(page, position).findViewById(id);
    }

    /**
     * Returns the resource id that the view's background drawable was created from, read through
     * its Robolectric shadow, so drawables are compared by id.
     */
    private int background(int page, int position, int id) {
        return shadowOf(view(page, position, id).getBackground()).getCreatedFromResId();
    }

    /**
     * Top margin from the row's RecyclerView layout params, used here as the gap that opens a run.
     */
    private int gap(int page, int position) {
        return ((RecyclerView.LayoutParams) app.row(page, position).getLayoutParams()).topMargin;
    }

    /**
     * The page background must be a ColorDrawable, or the cast fails.
     */
    private void assertPageColour(int page, String colour) {
        assertEquals(Color.parseColor(colour), ((ColorDrawable) app.page(page).getBackground()).getColor());
    }

    @Test
    public void whatsappShowsFirstAndSecondBubblesOfARun() {
        // Rows 0 and 2 open runs and rows 1 and 3 continue them.
        app.show(received("a"), received("b"), sent("c"), sent("d"));
        assertPageColour(0, "#e5ddd5");
        assertEquals(View.VISIBLE, view(0, 0, R.id.ll_receive_first).getVisibility());
        assertEquals(View.GONE, view(0, 0, R.id.ll_receive_second).getVisibility());
        assertEquals(20, gap(0, 0));
        assertEquals(View.GONE, view(0, 1, R.id.ll_receive_first).getVisibility());
        assertEquals(View.VISIBLE, view(0, 1, R.id.ll_receive_second).getVisibility());
        assertEquals("b", ((TextView) view(0, 1, R.id.tv_receive_second)).getText().toString());
        assertEquals("10:15", ((TextView) view(0, 1, R.id.tv_hour_receive2)).getText().toString());
        assertEquals(View.VISIBLE, view(0, 2, R.id.ll_send_first).getVisibility());
        assertEquals("c", ((TextView) view(0, 2, R.id.tv_sende_first)).getText().toString());
        assertEquals(View.VISIBLE, view(0, 3, R.id.ll_send_second).getVisibility());
        assertEquals(View.GONE, view(0, 3, R.id.ll_send_first).getVisibility());

        // A holder that showed a second bubble, bound again to a run's first message.
        RecyclerView list = app.list(0);
        WhatsAppMessageAdapter adapter = (WhatsAppMessageAdapter) list.getAdapter();
        // Position 1 takes the continuing branch and shows ll_receive_second; position 0 has no
        // previous message, so the other branch sets it GONE and shows ll_receive_first.
        WhatsAppMessageAdapter.MessageViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_receive_second).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_receive_first).getVisibility());
    }

    @Test
    public void facebookShapesBubblesByPlaceInARun() {
        // The three received rows take first, middle and last drawables by their place in the run,
        // and the single sent row uses its own send drawable.
        app.show(received("a"), received("b"), received("c"), sent("d"));
        assertEquals(R.drawable.facebook_first_receive, background(1, 0, R.id.tv_receive));
        assertEquals(R.drawable.facebook_middle_receive, background(1, 1, R.id.tv_receive));
        assertEquals(R.drawable.facebook_last_receive, background(1, 2, R.id.tv_receive));
        assertEquals(R.drawable.facebook_radius_send, background(1, 3, R.id.tv_send));
        assertEquals(20, gap(1, 0));
        assertEquals(0, gap(1, 1));
        assertEquals(20, gap(1, 3));
        // The picture is INVISIBLE rather than GONE mid-run and shows only on the run's last
        // received row.
        assertEquals(View.INVISIBLE, view(1, 1, R.id.iv_profile).getVisibility());
        assertEquals(View.VISIBLE, view(1, 2, R.id.iv_profile).getVisibility());
        assertEquals(View.GONE, view(1, 3, R.id.tv_receive).getVisibility());
    }

    @Test
    public void instagramShowsThePictureOnTheLastReceivedOfARun() {
        // The picture goes on the last received row of each run, rows 1 and 3, and never on the
        // sent row 2.
        app.show(received("a"), received("b"), sent("c"), received("d"));
        assertEquals(View.INVISIBLE, view(2, 0, R.id.iv_profile).getVisibility());
        assertEquals(View.VISIBLE, view(2, 1, R.id.iv_profile).getVisibility());
        assertEquals(View.INVISIBLE, view(2, 2, R.id.iv_profile).getVisibility());
        assertEquals(View.VISIBLE, view(2, 3, R.id.iv_profile).getVisibility());
        assertEquals("c", ((TextView) view(2, 2, R.id.tv_send)).getText().toString());
    }

    @Test
    public void smsShowsOneBubblePerRow() {
        app.show(sent("a"), received("b"));
        assertEquals("a", ((TextView) view(3, 0, R.id.tv_send)).getText().toString());
        assertEquals(View.GONE, view(3, 0, R.id.tv_receive).getVisibility());
        assertEquals("b", ((TextView) view(3, 1, R.id.tv_receive)).getText().toString());
        assertEquals(View.GONE, view(3, 1, R.id.tv_send).getVisibility());
    }

    @Test
    public void twitterOpensEachRunWithAGap() {
        // Row 2 opens a received run after a sent one, so it gets the first-receive drawable, the
        // 30 gap again and the picture.
        app.show(sent("a"), sent("b"), received("c"));
        assertEquals(R.drawable.twitter_first_send, background(4, 0, R.id.tv_send));
        assertEquals(R.drawable.twitter_middle_send, background(4, 1, R.id.tv_send));
        assertEquals(R.drawable.twitter_first_receive, background(4, 2, R.id.tv_receive));
        assertEquals(30, gap(4, 0));
        assertEquals(0, gap(4, 1));
        assertEquals(30, gap(4, 2));
        assertEquals(View.VISIBLE, view(4, 2, R.id.iv_profile).getVisibility());
    }

    @Test
    public void twitterDarkUsesDarkBubblesOnADarkPage() {
        // The two received rows get distinct first and middle drawables, and only the second shows
        // the picture.
        app.show(received("a"), received("b"), sent("c"));
        assertPageColour(5, "#16202a");
        assertEquals(R.drawable.twreceivedark, background(5, 0, R.id.tv_receive));
        assertEquals(R.drawable.twimiddlerecedark, background(5, 1, R.id.tv_receive));
        assertEquals(R.drawable.twitsenddark, background(5, 2, R.id.tv_send));
        assertEquals(View.INVISIBLE, view(5, 0, R.id.iv_profile).getVisibility());
        assertEquals(View.VISIBLE, view(5, 1, R.id.iv_profile).getVisibility());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aHolderThatOpenedARunLosesItsGapMidRun() {
        app.show(received("a"), received("b"));
        // Raw types let one loop drive four different adapter classes; each new holder opens a run
        // at position 0 and is then rebound to position 1, which continues it.
        for (int page : new int[] {0, 1, 4, 5}) {
            RecyclerView list = app.list(page);
            RecyclerView.Adapter adapter = list.getAdapter();
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, 0);
            adapter.onBindViewHolder(holder, 1);
            assertEquals(0, ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin);
        }
    }
}
