/*
 * Starts the details activity and checks the screen it builds. The layout stub is inflated into
 * the content view, and a WhatsApp details fragment is added to that same container. The presenter
 * is attached to the activity. After a recreate there is still only one fragment, and after
 * destroy the presenter is detached.
 */
package com.ralvovo.fakemessage.messagedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.base.PresenterBase;
import app.details.whatsapp.WhatsAppDetailsFragment;

import com.ralvovo.fakemessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {

    @Test
    public void stubTakesTheLayoutAndTheFragmentIsAdded() {
        ActivityController<MessageDetailsActivity> controller =
                Robolectric.buildActivity(MessageDetailsActivity.class).setup();
        MessageDetailsActivity activity = controller.get();

        // A ViewStub removes itself from the hierarchy when it inflates, so its id no longer
        // resolves.
        assertNull(activity.findViewById(R.id.layout_stub));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof WhatsAppDetailsFragment);
        // The fragment's view sits directly in the content frame, next to the inflated layout.
        assertSame(content, fragment.requireView().getParent());
        assertSame(activity, activity.presenter.getView());

        // Rotating keeps one details screen.
        activity = controller.recreate().get();
        content = activity.findViewById(android.R.id.content);
        // Two children, the inflated layout and the restored fragment view; a third would mean
        // onCreate added the fragment again on top of the restored one.
        assertEquals(2, content.getChildCount());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        controller.destroy();
        // Once destroyed, the presenter has no view, and getView throws rather than returning the
        // dead activity.
        assertThrows(PresenterBase.NotAttachedException.class, activity.presenter::getView);
    }
}
