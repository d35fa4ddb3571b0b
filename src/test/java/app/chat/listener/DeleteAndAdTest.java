/*
 * Robolectric tests of the long-press dialog on page 3 and of the interstitial that its buttons
 * advance. A long press opens an alert showing the row's text. The positive button deletes that
 * message, the negative one leaves the list as it is, the neutral one clears it, and afterwards
 * every page must show the new row count. The ad test counts dialog clicks and records the click
 * on which each ad was closed, to check when ads are shown.
 */
package app.chat.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvovo.fakemessage.ChatApp;
import com.ralvovo.fakemessage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteAndAdTest {

    private final ChatApp app = new ChatApp();

    /** Long-presses a row of page 3 and returns the dialog that opens. */
    private AlertDialog longPress(int position) {
        RecyclerView list = app.list(3);
        View row = app.row(3, position);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at the row's centre, so the press is held; settle then runs
        // the looper long enough for the long press to fire.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        ChatApp.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ChatApp.settle();
    }

    private void assertEveryPageShows(int rows) {
        for (int page = 0; page < 6; page++) {
            assertEquals(rows, app.list(page).getChildCount());
        }
    }

    @Test
    public void deleteOneCancelAndDeleteAll() {
        // The starting list has three messages, and position 1 holds Merhaba.
        AlertDialog dialog = longPress(1);
        assertEquals("Merhaba", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, app.activity.messages.size());
        // Deleting position 1 keeps the old row 0 first and moves the old row 2, Naber?, up to
        // position 1.
        assertFalse(app.activity.messages.get(0).isSend);
        assertEquals("Naber?", app.activity.messages.get(1).text);
        assertEveryPageShows(2);

        click(longPress(0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, app.activity.messages.size());

        click(longPress(0), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(app.activity.messages.isEmpty());
        assertEveryPageShows(0);
    }

    @Test
    public void interstitialShowsOnTheSecondClickThenEveryFourth() {
        InterstitialAd ad = app.activity.getInterstitialAd();
        List<Integer> shownAt = new ArrayList<>();
        // A one-element array lets the anonymous listener read the counter that the loop advances.
        int[] click = {0};
        MainAdListener reload = new MainAdListener(app.activity);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shownAt.add(click[0]);
                // The ad is expected to be loaded again after this call, as the isLoaded check
                // after every click requires.
                reload.onAdClosed();
            }
        });
        // Each click long-presses row 0 and cancels; the ad shows on click 2 and again four clicks
        // later, on 6.
        for (click[0] = 1; click[0] <= 6; click[0]++) {
            click(longPress(0), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(ad.isLoaded());
        }
        assertEquals(Arrays.asList(2, 6), shownAt);

        // Used up and not loaded again, so at click 10 there is none and click 11 tries again.
        ad.setAdListener(null);
        // With no listener, this show is neither recorded nor followed by a reload.
        ad.show();
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shownAt.add(click[0]);
            }
        });
        for (; click[0] <= 10; click[0]++) {
            click(longPress(0), DialogInterface.BUTTON_NEGATIVE);
        }
        ad.loadAd(new AdRequest.Builder().build());
        click(longPress(0), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList(2, 6, 11), shownAt);
    }
}
