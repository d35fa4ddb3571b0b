/*
 * Checks MediaStoreThumbnailRequestHandler in two parts. It should accept only Uris that the media
 * store hands out and turn down other content and file Uris. For requests with no size or a large
 * size, it should give no decoded bitmap but stream the stored bytes unchanged, marked as coming
 * from disk. A row inserted into Robolectric's media store provides a real media Uri, and its
 * content is registered as a stream supplier.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreThumbnailRequestHandlerTest {

    @Test
    public void takesMediaStoreUrisAndStreamsTheOriginalWithoutAThumbnail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreThumbnailRequestHandler handler = new MediaStoreThumbnailRequestHandler(context);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picture.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri image = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        assertTrue(handler.canHandleRequest(new Request.Builder(image).build()));
        // Same content scheme but another authority: refused.
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("content://com.example.files/7")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///sdcard/media/7")).build()));

        // A short made-up byte run, compared byte for byte and never decoded.
        byte[] original = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // A supplier gives a fresh stream on every open; the loop loads the same Uri twice, so one
        // shared stream would already be used up on the second pass.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(original));
        Request unsized = new Request.Builder(image).build();
        // A size larger than the mini thumbnail still takes the original-file path rather than a
        // thumbnail.
        Request largerThanMini = new Request.Builder(image).resize(600, 100).build();
        for (Request request : new Request[] {unsized, largerThanMini}) {
            RequestHandler.Result result = handler.load(request, 0);
            // No bitmap means the result carries a source stream for Picasso to decode.
            assertNull(result.getBitmap());
            assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
            assertArrayEquals(original, Okio.buffer(result.getSource()).readByteArray());
        }
    }
}
