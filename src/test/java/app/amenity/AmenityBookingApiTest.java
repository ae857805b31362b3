/*
 * Signs in through the test support before each test. It then fetches amenity categories from the
 * test server and checks that names, terms, attachment URLs and payment account ids are read from
 * the reply.
 */
package app.amenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.ok;

import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import amenity.AmenityApiClient;
import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class AmenityBookingApiTest {
  @Before
  public void signIn() throws Exception {
    Api.signIn("tom.ng", "level-eight");
  }

  @Test
  public void calendarsComeWithTheirTermsFilesAndFees() {
    // ok supplies the success and error callbacks as s and e, and yields the list the fetch
    // delivers.
    List<AmenityCategory> calendars = ok((s, e) -> new AmenityApiClient().fetchAmenityCategories(context(), 3, "803", s, e));
    assertEquals("Rooftop BBQ", calendars.get(0).getName());
    assertEquals("Clean the BBQ after use & leave by 10pm.", calendars.get(0).getAttributes().getTerms());
    // Only the ending is compared, leaving the host and port of the file URL free.
    assertTrue(calendars.get(0).getAttachmentAmenities().get(0).getUrl().endsWith("/files/bbq-rules.pdf"));
    assertEquals("acct_tennis", calendars.get(1).getStripeAccountId());
  }
}
