/*
 * Starts the app through ChatApp and checks the main screen's starting state. The first test
 * checks the three seeded chat messages, the interstitial ad and the pager's page count and
 * offscreen limit. The second test checks that each pager page sets its own status bar colour,
 * including a page number past the last.
 */
package com.ralvovo.fakemessage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import app.main.MainPageChangeListener;
import app.model.Message;

import com.ralvovo.fakemessage.ChatApp;
import com.ralvovo.fakemessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSeedsThreeMessagesAndKeepsSixPages() {
        ChatApp app = new ChatApp();
        MainActivity activity = app.activity;

        // Order matters: received, sent, received.
        assertEquals(3, activity.messages.size());
        Message first = activity.messages.get(0);
        assertEquals("Merhaba", first.text);
        assertFalse(first.isSend);
        assertEquals("Merhaba", activity.messages.get(1).text);
        assertTrue(activity.messages.get(1).isSend);
        assertEquals("Naber?", activity.messages.get(2).text);
        assertFalse(activity.messages.get(2).isSend);
        assertTrue(first.time.matches("\\d\\d:\\d\\d"));
        // The first and third messages carry the same HH:mm stamp.
        assertEquals(first.time, activity.messages.get(2).time);

        // The stub ad fills as soon as loadAd is called, so this only shows that the activity
        // asked for an ad during start.
        assertTrue(activity.getInterstitialAd().isLoaded());
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // A limit of five with six pages keeps every page attached, which is why app.list can
        // count rows on each of them.
        assertEquals(5, pager.getOffscreenPageLimit());
        for (int page = 0; page < 6; page++) {
            assertEquals(3, app.list(page).getChildCount());
        }
    }

    @Test
    public void pageChangeRecoloursTheStatusBar() {
        ChatApp app = new ChatApp();
        ViewPager pager = app.activity.findViewById(R.id.main_view_pager);
        String[] colours = {"#054d44", "#ffffff", "#ffffff", "#ebebeb", "#f0f0f0", "#131d27"};
        // Walking down from 5 makes every setCurrentItem a real change. The pager starts at 0, and
        // setting the current item again fires no page-selected callback.
        for (int page = 5; page >= 0; page--) {
            pager.setCurrentItem(page, false);
            assertEquals(Color.parseColor(colours[page]), app.activity.getWindow().getStatusBarColor());
        }
        new MainPageChangeListener(app.activity).onPageSelected(5);
        // Page 9 has no colour of its own; the test expects it to give #054d44, the first page's
        // colour, and not keep page 5's colour.
        new MainPageChangeListener(app.activity).onPageSelected(9);
        assertEquals(Color.parseColor("#054d44"), app.activity.getWindow().getStatusBarColor());
    }
}
