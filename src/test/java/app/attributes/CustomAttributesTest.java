/*
 * Checks that CustomAttributes caps how many entries it keeps and how long they are. It also
 * checks trimming, null values stored as "", and getAttributes handing out snapshots.
 */
package app.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAttributesTest {

  @Test
  public void keepsAtMostTheLimitTrimmedAndCut() {
    // With limits 2 and 4, " color " trims to color and is cut to colo, and " bluegreen " becomes
    // blue. extra, the third entry, is dropped.
    CustomAttributes attributes = new CustomAttributes(2, 4);
    Map<String, String> first = new LinkedHashMap<>();
    first.put(" color ", " bluegreen ");
    first.put("size", null);
    first.put("extra", "x");
    attributes.putAttributes(first);
    Map<String, String> stored = attributes.getAttributes();
    assertEquals(2, stored.size());
    assertEquals("blue", stored.get("colo"));
    assertEquals("", stored.get("size"));

    attributes.putAttributes(Collections.singletonMap("size", "L"));
    assertEquals("L", attributes.getAttributes().get("size"));
    // The map read earlier still shows "", so getAttributes returns a copy rather than a live
    // view.
    assertEquals("", stored.get("size"));
    // A null key is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> attributes.putAttributes(Collections.singletonMap(null, "v")));
  }
}
