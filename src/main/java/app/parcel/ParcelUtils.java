/*
 * Converts Parcelables to and from raw byte arrays, so an object can travel in an Intent as a
 * byte-array extra and be rebuilt from it with its Creator.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.inject.Preconditions;

public final class ParcelUtils {
  public static <T extends Parcelable> T fromIntent(Intent intent, String key, Parcelable.Creator<T> parcelableCreator) {
    byte[] itemBytes = intent.getByteArrayExtra(key);
    if (itemBytes == null) {
      return null;
    }
    return fromBytes(itemBytes, parcelableCreator);
  }

  public static <T extends Parcelable> T fromBytes(byte[] bytes, Parcelable.Creator<T> parcelableCreator) {
    Preconditions.checkNotNull(parcelableCreator);
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    // Rewinds to the start, because unmarshall leaves the position at the end and the creator
    // would otherwise read nothing.
    parcel.setDataPosition(0);
    T retVal = parcelableCreator.createFromParcel(parcel);
    parcel.recycle();
    return retVal;
  }

  public static <T extends Parcelable> byte[] toBytes(T parcelable) {
    Parcel parcel = Parcel.obtain();
    parcelable.writeToParcel(parcel, 0);
    // Marshalled bytes suit short-lived transfer only, because the Parcel layout is not stable
    // across platform versions.
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  public static <T extends Parcelable> void putInIntent(T parcelable, Intent intent, String key) {
    byte[] parcelBytes = toBytes(parcelable);
    intent.putExtra(key, parcelBytes);
  }
}
