/*
 * Provides a picture source for pick tests under Robolectric: picture registers this provider,
 * adds an activity that answers ACTION_PICK for images, writes an 8x8 PNG to the temp directory
 * and returns the picture's content URI. The provider then serves that file read-only, types it as
 * PNG and answers queries with its name and size. Each URI maps to its file through its last
 * segment and the gallery- prefix. Insert returns null, and delete and update return 0.
 */
package testsupport;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's photo gallery: an app that answers a pick, and the content provider that serves the
 * pictures a test puts in it.
 */
public class Gallery extends ContentProvider {
  private static final String AUTHORITY = "testsupport.gallery";

  /** A picture of that name, as the gallery hands it to the app that picks it. */
  public static Uri picture(String name) throws IOException {
    // Registered on each call, so the authority resolves in the current test's application.
    Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
    // The gallery app that a pick is asked of.
    ComponentName pick = new ComponentName(AUTHORITY, AUTHORITY + ".Pick");
    IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    try {
      // The MIME pattern is fixed and well formed, so the checked exception is only rethrown
      // unchecked.
      filter.addDataType("image/*");
    } catch (IntentFilter.MalformedMimeTypeException e) {
      throw new IllegalStateException(e);
    }
    ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    // The activity is added only if absent, then given the filter so that a pick intent for images
    // resolves to it.
    packages.addActivityIfNotPresent(pick);
    packages.addIntentFilterForActivity(pick, filter);
    // The same path file(uri) rebuilds from the URI's last segment; a reused name overwrites the
    // earlier picture.
    File file = new File(System.getProperty("java.io.tmpdir"), "gallery-" + name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.parse("content://" + AUTHORITY + "/" + name);
  }

  private static File file(Uri uri) {
    return new File(System.getProperty("java.io.tmpdir"), "gallery-" + uri.getLastPathSegment());
  }

  @Override
  public boolean onCreate() {
    // Nothing to set up; picture writes the files.
    return true;
  }

  @Override
  public String getType(Uri uri) {
    return "image/png";
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // Opened read-only whatever mode is asked; a missing file throws FileNotFoundException.
    return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    // Whatever projection is asked for, one row holds the name and the file's current length.
    MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
    cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
