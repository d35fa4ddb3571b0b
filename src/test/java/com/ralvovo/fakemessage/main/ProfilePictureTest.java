/*
 * Follows the profile picture flow from the first tap to the drawn image. Tapping the toolbar
 * picture asks for storage read access with request code 43; a denial shows the permission warning
 * toast, and a later tap asks again. A grant opens an image chooser for result with code 213. A
 * PNG is served at a content Uri, and the result is handed back to the activity. The test then
 * polls until both the toolbar picture and a chat row's picture have a drawable.
 */
package com.ralvovo.fakemessage.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;

import com.ralvovo.fakemessage.ChatApp;
import com.ralvovo.fakemessage.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilePictureTest {

    /**
     * Same string as Manifest.permission.READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";

    @Test
    public void askPickAndShowThePicture() throws Exception {
        ChatApp app = new ChatApp();
        MainActivity activity = app.activity;
        ShadowActivity shadow = shadowOf(activity);

        app.page(0).findViewById(R.id.iv_profile).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(43, request.requestCode);
        assertEquals(PERMISSION, request.requestedPermissions[0]);

        // Robolectric shows no permission dialog, so the answer is delivered by calling the
        // callback directly with code 43.
        activity.onRequestPermissionsResult(43, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_warning), ShadowToast.getTextOfLatestToast());

        // Denied once: the next tap asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        app.page(0).findViewById(R.id.iv_profile).performClick();
        assertEquals(43, shadow.getLastRequestedPermission().requestCode);
        // A new request object shows that the second tap asked again and did not just leave the
        // first request as the latest one.
        assertNotSame(request, shadow.getLastRequestedPermission());

        // Granting on the shadow application makes later permission checks pass, matching the
        // granted result delivered next.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        activity.onRequestPermissionsResult(43, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(213, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // A blank 64x64 image, encoded to PNG in memory, is enough to give the loaders real image
        // bytes.
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        Uri uri = Uri.parse("content://com.example.pictures/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // receiveResult pairs this with the chooser's startActivityForResult call, so the activity
        // sees request code 213, RESULT_OK and the picture's Uri as data.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(activity.getSelectedImage());
        ChatApp.settle();

        ImageView toolbarPicture = app.page(0).findViewById(R.id.iv_profile);
        // row(1, 0) is the first chat row on page 1, which shows the same profile picture as the
        // toolbar.
        ImageView rowPicture = app.row(1, 0).findViewById(R.id.iv_profile);
        // The drawables arrive asynchronously, so the loop drains the main looper and waits until
        // both are set or ten seconds pass; after a timeout the assertions below report which one
        // is missing.
        long deadline = System.currentTimeMillis() + 10_000;
        while ((toolbarPicture.getDrawable() == null || rowPicture.getDrawable() == null)
                && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            // Sleeping between idles lets background work finish before its results are posted
            // back to the main thread.
            Thread.sleep(20);
        }
        assertNotNull(toolbarPicture.getDrawable());
        assertNotNull(rowPicture.getDrawable());
        assertTrue(toolbarPicture.getDrawable().getIntrinsicWidth() <= 100);
    }
}
