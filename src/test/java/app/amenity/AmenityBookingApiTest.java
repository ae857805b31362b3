package app.amenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.fails;
import static testsupport.Api.ok;

import com.melrerex.residentapp.Data.Model.Amenity.AmenityBooking;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;
import com.melrerex.residentapp.Data.Model.Amenity.InfoGetCSKey;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import amenity.AmenityApiClient;
import app.attachment.MessageParams;
import app.error.ErrorMessage;
import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class AmenityBookingApiTest {
  private final AmenityBookingApi api = new AmenityBookingApi();
  private final LocalDate day = LocalDate.now().plusDays(3);

  @Before
  public void signIn() throws Exception {
    Api.signIn("tom.ng", "level-eight");
  }

  private List<AmenityBooking> bookings() {
    paging.PagedResult<AmenityBooking> page = ok((s, e) -> api.loadBookings(context(), new MessageParams(), s, e));
    return page.getItems();
  }

  private NewAmenityRequest request(List<String> slots) {
    NewAmenityRequest request = new NewAmenityRequest();
    request.setCalendarId(31);
    request.setCalendarName("Rooftop BBQ");
    request.setDate(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    request.setTime(slots);
    request.setComment("Birthday");
    return request;
  }

  @Test
  public void calendarsComeWithTheirTermsFilesAndFees() {
    List<AmenityCategory> calendars = ok((s, e) -> new AmenityApiClient().fetchAmenityCategories(context(), 3, "803", s, e));
    assertEquals("Rooftop BBQ", calendars.get(0).getName());
    assertEquals("Clean the BBQ after use & leave by 10pm.", calendars.get(0).getAttributes().getTerms());
    assertEquals("bbq-rules.pdf", calendars.get(0).getAttachmentAmenities().get(0).getFile_name());
    assertEquals("acct_tennis", calendars.get(1).getStripeAccountId());
  }

  @Test
  public void availabilityFollowsTheCalendarsDays() {
    LocalDate past = LocalDate.now().minusDays(1);
    Map<String, Boolean> month = ok((s, e) -> api.loadAvailability(context(), 3, 31,
        String.valueOf(day.getMonthValue()), String.valueOf(day.getYear()), s, e));
    assertEquals(day.lengthOfMonth(), month.size());
    assertTrue(month.get(day.toString()));
    if (past.getMonth() == day.getMonth()) {
      assertFalse(month.get(past.toString()));
    }
  }

  @Test
  public void aBookedSlotIsListedNoLongerFreeAndCancelled() {
    List<String> free = ok((s, e) -> api.loadDates(context(), 3, 31, day.toString(), s, e));
    String slot = free.get(0);
    int before = bookings().size();
    ok((s, e) -> api.submitBookingRequest(context(), 3, Resident.get(), new Date(), request(Arrays.asList(slot)), s, e));
    assertEquals("31", InfoGetCSKey.currentBooking.getC());
    assertFalse(((List<String>) ok((s, e) -> api.loadDates(context(), 3, 31, day.toString(), s, e))).contains(slot));

    List<AmenityBooking> bookings = bookings();
    assertEquals(before + 1, bookings.size());
    AmenityBooking booking = bookings.get(0);
    assertEquals(slot, booking.getTime());
    assertTrue(((String) ok((s, e) -> api.startPayment(context(), "3", "card", slot, s, e))).startsWith("pay_"));

    ok((s, e) -> new AmenityApiClient().fetchAmenity(context(), booking.getToken(), booking.getId(), s, e));
    assertEquals(before, bookings().size());
    assertTrue(((List<String>) ok((s, e) -> api.loadDates(context(), 3, 31, day.toString(), s, e))).contains(slot));
  }

  @Test
  public void aSecondSlotIsRefusedWhereTheCalendarTakesOne() {
    List<String> free = ok((s, e) -> api.loadDates(context(), 3, 31, day.toString(), s, e));
    Exception error = fails((s, e) -> api.submitBookingRequest(context(), 3, Resident.get(), new Date(),
        request(free.subList(0, 2)), s, e));
    assertEquals("This amenity takes one time slot a booking.", ((ErrorMessage) error).resolveMessage(context()));
  }
}
