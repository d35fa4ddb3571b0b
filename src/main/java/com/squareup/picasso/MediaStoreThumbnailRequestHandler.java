/*
 * Loads media store images and videos for Picasso, either as a decoded thumbnail or as a stream of
 * the original. load first reads the orientation column as the rotation. If the request has a
 * target size, it then picks the smallest thumbnail kind that covers it and fetches that thumbnail
 * by the numeric id at the end of the URI. Unsized requests, full-size images and null thumbnails
 * all fall back to opening the URI as a stream, and every result is marked as loaded from disk
 * with the rotation attached.
 */
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

import okio.Okio;

public class MediaStoreThumbnailRequestHandler extends ContentStreamRequestHandler {
  /**
   * Projection holding only the orientation column, which load reads at index 0.
   */
  public static final String[] CONTENT_ORIENTATION = {MediaStore.Images.ImageColumns.ORIENTATION};

  public MediaStoreThumbnailRequestHandler(Context context) {
    super(context);
  }

  /**
   * Accepts only content URIs whose authority is the media store, so the id and thumbnail lookups
   * below apply to them.
   */
  @Override public boolean canHandleRequest(Request request) {
    Uri uri = request.uri;
    return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
        && MediaStore.AUTHORITY.equals(uri.getAuthority());
  }

  @Override public Result load(Request request, int networkPolicy) throws FileNotFoundException {
    ContentResolver contentResolver = context.getContentResolver();
    int exifRotation = 0;
    Cursor cursor = null;
    try {
      // The cursor is closed in the finally block even when the query or getInt throws.
      cursor = contentResolver.query(request.uri, CONTENT_ORIENTATION, null, null, null);
      // An empty cursor leaves the rotation at 0.
      if (cursor != null && cursor.moveToFirst()) {
        exifRotation = cursor.getInt(0);
      }
    } catch (RuntimeException ignored) {
      // A failed orientation query counts as no rotation.
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    String mimeType = contentResolver.getType(request.uri);
    // A null MIME type is handled as an image.
    boolean isVideo = mimeType != null && mimeType.startsWith("video/");

    // Without a target size the thumbnail steps are skipped and the original is streamed.
    if (request.hasSize()) {
      // Smallest thumbnail kind that covers the requested size.
      PicassoKind thumbnailSize = PicassoKind.MICRO;
      // Example: a 200x100 request exceeds MICRO's 96x96, so MINI (512x384) is tried and covers
      // it. A 600x100 request ends at FULL.
      if (request.targetWidth > thumbnailSize.width || request.targetHeight > thumbnailSize.height) {
        thumbnailSize = PicassoKind.MINI;
        if (request.targetWidth > thumbnailSize.width || request.targetHeight > thumbnailSize.height) {
          thumbnailSize = PicassoKind.FULL;
        }
      }

      // Full-size images are streamed from the original. Videos still use a thumbnail, and FULL
      // maps to MINI_KIND for them.
      if (!isVideo && thumbnailSize == PicassoKind.FULL) {
        return new Result(null, Okio.source(context.getContentResolver().openInputStream(
            request.uri)), Picasso.LoadedFrom.DISK, exifRotation);
      }

      // parseId throws NumberFormatException when the last path segment is not a number.
      long id = ContentUris.parseId(request.uri);

      // These options, marked bounds-only, go to calculateInSampleSize with the target size and
      // the chosen kind's limits, and then to getThumbnail.
      BitmapFactory.Options options = createBitmapOptions(request);
      options.inJustDecodeBounds = true;
      calculateInSampleSize(request.targetWidth, request.targetHeight, thumbnailSize.width, thumbnailSize.height, options, request);

      Bitmap bitmap;
      if (isVideo) {
        bitmap =
            MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, thumbnailSize == PicassoKind.FULL ? MediaStore.Video.Thumbnails.MINI_KIND : thumbnailSize.androidKind, options);
      } else {
        bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, thumbnailSize.androidKind, options);
      }

      // A null thumbnail falls through to streaming the original.
      if (bitmap != null) {
        return new Result(bitmap, null, Picasso.LoadedFrom.DISK, exifRotation);
      }
    }

    // openInputStream throws FileNotFoundException when the URI cannot be opened, and load passes
    // it on to its caller.
    return new Result(null, Okio.source(context.getContentResolver().openInputStream(
        request.uri)), Picasso.LoadedFrom.DISK, exifRotation);
  }

  // Thumbnail kind with its maximum width and height.
  enum PicassoKind {
    /**
     * A request stays at MICRO only if it is at most 96 wide and 96 high.
     */
    MICRO(MediaStore.Images.Thumbnails.MICRO_KIND, 96, 96),
    MINI(MediaStore.Images.Thumbnails.MINI_KIND, 512, 384),
    /**
     * FULL's -1 limits are never compared, because selection stops at FULL.
     */
    FULL(MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, -1, -1);

    /**
     * MediaStore thumbnail kind constant passed to getThumbnail.
     */
    public final int androidKind;
    public final int width;
    public final int height;

    PicassoKind(int kind, int maxWidth, int maxHeight) {
      this.androidKind = kind;
      this.width = maxWidth;
      this.height = maxHeight;
    }
  }
}
