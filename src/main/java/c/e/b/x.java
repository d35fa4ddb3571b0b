package c.e.b;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public class x extends n {
  public static final String[] b = {MediaStore.Images.ImageColumns.ORIENTATION};

  public x(Context context) {
    super(context);
  }

  /**
   * Accepts only content URIs whose authority is the media store, so the id and thumbnail lookups
   * below apply to them.
   */
  @Override public boolean a(J request) {
    Uri uri = request.e;
    return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
        && MediaStore.AUTHORITY.equals(uri.getAuthority());
  }

  @Override public L.a_2 a(J request, int networkPolicy) throws FileNotFoundException {
    ContentResolver contentResolver = a.getContentResolver();
    int exifRotation = 0;
    Cursor cursor = null;
    try {
      // The cursor is closed in the finally block even when the query or getInt throws.
      cursor = contentResolver.query(request.e, b, null, null, null);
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

    String mimeType = contentResolver.getType(request.e);
    boolean isVideo = mimeType != null && mimeType.startsWith("video/");

    if (request.a()) {
      // Smallest thumbnail kind that covers the requested size.
      a_2 thumbnailSize = a_2.MICRO;
      // Example: a 200x100 request exceeds MICRO's 96x96, so MINI (512x384) is tried and covers
      // it. A 600x100 request ends at FULL.
      if (request.i > thumbnailSize.f || request.j > thumbnailSize.g) {
        thumbnailSize = a_2.MINI;
        if (request.i > thumbnailSize.f || request.j > thumbnailSize.g) {
          thumbnailSize = a_2.FULL;
        }
      }

      // Full-size images are streamed from the original. Videos still use a thumbnail, and FULL
      // maps to MINI_KIND for them.
      if (!isVideo && thumbnailSize == a_2.FULL) {
        return new L.a_2(null, j.r.a(a.getContentResolver().openInputStream(
            request.e)), E.c_2.DISK, exifRotation);
      }

      // parseId throws NumberFormatException when the last path segment is not a number.
      long id = ContentUris.parseId(request.e);

      BitmapFactory.Options options = L.b(request);
      options.inJustDecodeBounds = true;
      L.a(request.i, request.j, thumbnailSize.f, thumbnailSize.g, options, request);

      Bitmap bitmap;
      if (isVideo) {
        bitmap =
            MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, thumbnailSize == a_2.FULL ? MediaStore.Video.Thumbnails.MINI_KIND : thumbnailSize.e, options);
      } else {
        bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, thumbnailSize.e, options);
      }

      // A null thumbnail falls through to streaming the original.
      if (bitmap != null) {
        return new L.a_2(bitmap, null, E.c_2.DISK, exifRotation);
      }
    }

    return new L.a_2(null, j.r.a(a.getContentResolver().openInputStream(
        request.e)), E.c_2.DISK, exifRotation);
  }

  // Thumbnail kind with its maximum width and height.
  enum a_2 {
    MICRO(MediaStore.Images.Thumbnails.MICRO_KIND, 96, 96),
    MINI(MediaStore.Images.Thumbnails.MINI_KIND, 512, 384),
    /**
     * FULL's -1 limits are never compared, because selection stops at FULL.
     */
    FULL(MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, -1, -1);

    public final int e;
    public final int f;
    public final int g;

    a_2(int kind, int maxWidth, int maxHeight) {
      this.e = kind;
      this.f = maxWidth;
      this.g = maxHeight;
    }
  }
}
