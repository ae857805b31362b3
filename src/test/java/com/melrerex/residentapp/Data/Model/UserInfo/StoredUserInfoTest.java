/*
 * Checks, under Robolectric with the default Realm, that building, resident, user and version
 * records each save and read back, and that building, resident and user delete so their getters
 * return null.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredUserInfoTest {

  @Test
  public void eachRecordIsSavedReadAndDeleted() throws Exception {
    Building building = new Building();
    Building.parseJson(building, new JSONObject("{\"id\":4,\"name\":\"Harbour\",\"address\":\"1 Quay St\",\"suburb\":\"Sydney\",\"state\":\"NSW\",\"postcode\":\"2000\"}"));
    Building.save(building);
    // A second save of the same building is accepted, and get() still reads a single building
    // joined as "address, suburb state postcode".
    Building.save(building);
    assertEquals("1 Quay St, Sydney NSW 2000", Building.get().getFullAddress());

    Resident resident = new Resident();
    Resident.parseJson(resident, new JSONObject("{\"id\":9,\"first_name\":\"Ann\",\"last_name\":null,\"photo\":{\"url\":\"p.png\"}}"));
    Resident.save(resident);
    assertEquals(9, Resident.get().getId());
    // A null last_name reads back as an empty string, a phone absent from the JSON stays null, and
    // the photo comes from the nested url.
    assertEquals("", Resident.get().getLastName());
    assertNull(Resident.get().getPhone());
    assertEquals("p.png", Resident.get().getPhoto());
    // The resident's building takes the place of the one before, saved as often as it may be.
    resident.setBuilding(building);
    Resident.save(resident);
    Resident.save(resident);
    try (Realm realm = Realm.getDefaultInstance()) {
      // Counted straight from Realm: after four building saves in all, there is still exactly one
      // Building row.
      assertEquals(1, realm.where(Building.class).findAll().size());
    }

    User user = new User();
    User.parseJson(user, new JSONObject("{\"id\":12,\"name\":\"ann\"}"));
    User.save(user);
    assertEquals(12, User.get().getId());

    Version first = new Version();
    first.setDayShow(new Date(1000));
    Version.save(first);
    Version second = new Version();
    second.setDayShow(new Date(2000));
    Version.save(second);
    // Version.get() reads the second version saved, dated 2000 ms, not the first.
    assertEquals(new Date(2000), Version.get().getDayShow());

    Building.delete();
    Resident.delete();
    User.delete();
    assertNull(Building.get());
    assertNull(Resident.get());
    assertNull(User.get());
  }
}
