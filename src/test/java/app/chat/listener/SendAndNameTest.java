/*
 * Robolectric tests of the compose bar on page 0 and the name dialog on page 4. Tapping the tab
 * bar with text opens a dialog whose send, receive and cancel buttons add a sent message, add a
 * received one with an HH:mm time, or add nothing. Every page must then show the new rows, and
 * blank text shows a toast instead of the dialog. The name dialog sets the name, the username and
 * the message hint, and an empty name keeps the old one.
 */
package app.chat.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Message;

import com.ralvovo.fakemessage.ChatApp;
import com.ralvovo.fakemessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendAndNameTest {

    private final ChatApp app = new ChatApp();

    /** Types the text in page 0's tab bar and taps the bar; returns the dialog that opens, if any. */
    private Dialog type(String text) {
        View tabbar = app.page(0).findViewById(R.id.vs_tabbar);
        ((EditText) tabbar.findViewById(R.id.tv_message)).setText(text);
        // Cleared first, so getLatestDialog returns null when the tap opens no dialog.
        ShadowDialog.reset();
        tabbar.performClick();
        ChatApp.settle();
        return ShadowDialog.getLatestDialog();
    }

    private void choose(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        ChatApp.settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendReceiveCancelAndBlank() {
        Dialog dialog = type("selam");
        // The back key must leave the dialog open; choose then checks that a button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        choose(dialog, R.id.tv_send);
        choose(type("nasılsın"), R.id.tv_receive);
        choose(type("yok"), R.id.tv_cancel);

        // Three starting messages plus the sent and received ones; cancel added none.
        assertEquals(5, app.activity.messages.size());
        Message sent = app.activity.messages.get(3);
        Message received = app.activity.messages.get(4);
        assertEquals("selam", sent.text);
        assertTrue(sent.isSend);
        assertEquals("nasılsın", received.text);
        assertFalse(received.isSend);
        assertTrue(received.time.matches("\\d\\d:\\d\\d"));
        for (int page = 0; page < 6; page++) {
            // A holder at position 3 on every page shows that all six lists were refreshed.
            assertNotNull(app.list(page).findViewHolderForAdapterPosition(3));
        }
        assertEquals("selam", ((TextView) app.row(3, 3).findViewById(R.id.tv_send)).getText().toString());

        // Three spaces count as blank: no dialog opens, a toast appears, and the list still holds
        // five messages.
        assertNull(type("   "));
        assertEquals(app.activity.getString(R.string.bos_birakmayin), ShadowToast.getTextOfLatestToast());
        assertEquals(5, app.activity.messages.size());
    }

    @Test
    public void nameDialogSetsNameHintAndUsername() {
        View page = app.page(4);
        TextView name = page.findViewById(R.id.tv_name);
        name.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_name)).setText("Ali");
        ((EditText) dialog.findViewById(R.id.tv_username)).setText("ali34");
        dialog.findViewById(R.id.btn_ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("Ali", name.getText().toString());
        assertEquals("ali34", ((TextView) page.findViewById(R.id.tv_username)).getText().toString());
        // The hint is the string resource, a space, @ and the name, not the username.
        assertEquals(app.activity.getString(R.string.mesajinizi_yaziniz) + " @Ali",
                ((EditText) page.findViewById(R.id.tv_message)).getHint().toString());

        // The second round edits the same dialog object with an empty name, which must leave Ali
        // on the page and in the activity while the username changes.
        name.performClick();
        ((EditText) dialog.findViewById(R.id.tv_name)).setText("");
        ((EditText) dialog.findViewById(R.id.tv_username)).setText("yeni");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Ali", name.getText().toString());
        assertEquals("Ali", app.activity.name);
        assertEquals("yeni", app.activity.username);
    }
}
