/*
 * Writes each parcelable model to bytes, reads it back through its CREATOR, writes the copy again
 * and compares the two byte arrays. A field that is written in one order and read in another then
 * shows up as a byte mismatch. filled first gives every plain field a distinct value, so two
 * swapped fields of the same type cannot hide each other. Nested objects and lists are filled by
 * hand before each round trip. A second test carries a model through an Intent.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcelable;

import com.melrerex.residentapp.Data.Model.Amenity.AmenityBookingToken;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeysHistory;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcelContact;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeBoard;
import com.melrerex.residentapp.Data.Model.Profile.Profile;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

  /** Gives every plain field of the object a value of its own, so that a swapped read shows. */
  private static <T> T filled(T object) throws Exception {
    // The counter is raised before each instance field, so the first field gets 2, the next 3, and
    // so on across the class and all its superclasses.
    int n = 1;
    // Walks from the object's own class up to, but not including, Object, so inherited fields are
    // filled too.
    for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        // Static fields such as CREATOR are skipped because they are not part of the instance.
        if (Modifier.isStatic(f.getModifiers())) continue;
        f.setAccessible(true);
        Class<?> t = f.getType();
        // n rises for every instance field, including those of types left untouched, so no two set
        // fields share a number.
        n++;
        // Only int, Integer, String, boolean and Date fields get values. For example, field number
        // 3 would get 3, "v3", false or a Date 3000 ms after the epoch. Lists and nested objects
        // keep what the constructor gave them.
        if (t == int.class || t == Integer.class) f.set(object, n);
        else if (t == String.class) f.set(object, "v" + n);
        else if (t == boolean.class) f.set(object, n % 2 == 0);
        else if (t == Date.class) f.set(object, new Date(1000L * n));
      }
    }
    return object;
  }

  private static <T extends Parcelable> void roundTrips(T item, Parcelable.Creator<T> creator) {
    byte[] bytes = ParcelUtils.toBytes(item);
    // The first write is compared with a second write of the read-back copy. The simple class name
    // labels any failure.
    assertArrayEquals(item.getClass().getSimpleName(), bytes, ParcelUtils.toBytes(ParcelUtils.fromBytes(bytes, creator)));
  }

  @Test
  public void everyModelReadsBackWhatItWrote() throws Exception {
    MyKeys key = filled(new MyKeys());
    MyKeysHistory history = filled(new MyKeysHistory());
    // The key gets one history entry carrying a filled attachment, so writing the list and a
    // nested model is covered too.
    history.setSignIn(filled(new AttachmentFile()));
    key.getHistories().add(history);
    roundTrips(key, MyKeys.CREATOR);

    MyParcels parcel = filled(new MyParcels());
    parcel.addContact(filled(new MyParcelContact()));
    roundTrips(parcel, MyParcels.CREATOR);

    NewAmenityRequest request = filled(new NewAmenityRequest());
    // The time list is set by hand because filled leaves lists alone.
    request.setTime(new ArrayList<>(Arrays.asList("9:00", "10:00")));
    roundTrips(request, NewAmenityRequest.CREATOR);

    AmenityCategory category = filled(new AmenityCategory());
    // The nested Attributes object is filled separately, since filled does not descend into object
    // fields.
    category.setAttributes(filled(new AmenityCategory.Attributes()));
    roundTrips(category, AmenityCategory.CREATOR);

    roundTrips(filled(new Profile()), Profile.CREATOR);
    roundTrips(filled(new MaintenanceRequest()), MaintenanceRequest.CREATOR);
    roundTrips(filled(new NoticeBoard()), NoticeBoard.CREATOR);
    // This token is built through its two-argument constructor instead of filled.
    roundTrips(new AmenityBookingToken(3, "tok"), AmenityBookingToken.CREATOR);
  }

  @Test
  public void intentsCarryTheItemAsBytes() throws Exception {
    Intent intent = new Intent();
    NoticeBoard notice = filled(new NoticeBoard());
    // putInIntent and fromIntent must use the same extra key, "notice", with the model's CREATOR
    // used for reading.
    ParcelUtils.putInIntent(notice, intent, "notice");
    assertEquals(notice.getSubject(), ParcelUtils.fromIntent(intent, "notice", NoticeBoard.CREATOR).getSubject());
    // An Intent without that extra gives null rather than throwing.
    assertNull(ParcelUtils.fromIntent(new Intent(), "notice", NoticeBoard.CREATOR));
  }
}
