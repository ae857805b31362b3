/*
 * Drives the amenity booking wizard screen by screen under Robolectric, signed in as the default
 * account. book walks steps 1 to 4: at each step it first presses Next with nothing chosen and
 * reads the refusal dialog, then picks a category row, a date and time slots. One test finishes a
 * free booking, checks it in the list and cancels it. The other reaches the payment step, where
 * card is refused and cash reserves the booking. Every click is followed by host.settle before the
 * screen is read.
 */
package com.melrerex.residentapp.Activity.Amenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.AmenityList.AmenityListActivity;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityFinish;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep1;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep2;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep3;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep4;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep5;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep6;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Api;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AmenityScreensTest {
  private final Host host = new Host();

  @Before
  public void signIn() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
  }

  /**
   * Scrolling first makes the row bound, because findViewHolderForAdapterPosition returns null for
   * a position with no view holder.
   */
  private View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    host.settle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private void next() {
    // Next is looked up on whichever activity is on top, so one helper serves every step.
    host.top().findViewById(R.id.btnNext).performClick();
    host.settle();
  }

  /**
   * Reads the message of the current dialog and dismisses it, so the next refusal check does not
   * find this one again.
   */
  private static String refusal() {
    Dialog dialog = Host.dialog();
    String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    dialog.dismiss();
    return message;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Steps 1 to 4 for the calendar at that row, on that day, with the first slots. */
  private NewAmenityStep5 book(int calendar, LocalDate day, int slots) {
    NewAmenityStep1 step1 = (NewAmenityStep1) host.top();
    next();
    // With no category chosen, Next must stop on step 1 with the no-amenity error.
    assertEquals(step1.getString(R.string.new_amenity_step1_no_amenity_selected_error), refusal());
    // calendar is an adapter position in the category list; the tests below use 0 and 1.
    row(step1.findViewById(R.id.rclAmenityCategory), calendar).performClick();
    next();

    NewAmenityStep2 step2 = (NewAmenityStep2) host.top();
    // The terms are kept so they can be compared with a relaunched step 2.
    String terms = text(step2, R.id.txtTerms);
    assertTrue(terms.length() > 0);
    // Restored in a new process, step 2 takes the category from its intent.
    NewAmenityStep2.setCategory(null);
    // The relaunch reuses the original intent while the static category is null, so matching terms
    // can only come from the intent.
    NewAmenityStep2 restored = host.launch(NewAmenityStep2.class, step2.getIntent());
    assertEquals(terms, text(restored, R.id.txtTerms));
    // The copy is finished and settled so that the original step 2 is back on top for next.
    restored.finish();
    host.settle();
    next();

    NewAmenityStep3 step3 = (NewAmenityStep3) host.top();
    next();
    assertEquals(step3.getString(R.string.new_amenity_step3_select_date_error), refusal());
    ((MaterialCalendarView) step3.findViewById(R.id.calendarView)).setSelectedDate(
        CalendarDay.from(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())));
    // The day was given as its start of day in the system zone, so the calendar selects that same
    // local date. Next then moves on to the time step.
    next();

    NewAmenityStep4 step4 = (NewAmenityStep4) host.top();
    next();
    assertEquals(step4.getString(R.string.new_amenity_step4_select_time_error), refusal());
    RecyclerView times = step4.findViewById(R.id.rclTimeList);
    // Slots are tapped on their card view from row 0 upward, one slot in the free test and two in
    // the paid one.
    for (int i = 0; i < slots; i++) {
      row(times, i).findViewById(R.id.cardView).performClick();
    }
    next();
    return (NewAmenityStep5) host.top();
  }

  @Test
  public void aFreeAmenityIsBookedListedAndCancelled() {
    AmenityListActivity list = host.launch(AmenityListActivity.class);
    // The booking count is taken first, so the list can be checked after adding a booking and
    // again after cancelling it.
    int before = ((RecyclerView) list.findViewById(R.id.rclList)).getAdapter().getItemCount();
    ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_add, 0);
    host.settle();

    // Uses category row 0, a day five days ahead and a single slot.
    NewAmenityStep5 step5 = book(0, LocalDate.now().plusDays(5), 1);
    assertEquals("Rooftop BBQ", text(step5, R.id.txtCategory));
    ((EditText) step5.findViewById(R.id.txtComment)).setText("Family lunch");
    // For this free amenity, Next on step 5 goes straight to the finish screen with the
    // already-paid message and no payment step.
    next();

    NewAmenityFinish finish = (NewAmenityFinish) host.top();
    assertEquals(finish.getString(R.string.new_amenity_already_paid_main_message), text(finish, R.id.txtMainMessage));
    finish.findViewById(R.id.btnbackToList).performClick();
    host.settle();
    list = (AmenityListActivity) host.top();
    // After going back to the list, the dashboard must still be found underneath it.
    assertNotNull(host.find(DashboardActivity.class));
    RecyclerView bookings = list.findViewById(R.id.rclList);
    assertEquals(before + 1, bookings.getAdapter().getItemCount());
    assertEquals("Rooftop BBQ", ((TextView) row(bookings, 0).findViewById(R.id.txtName)).getText().toString());

    // Cancelling the new booking at row 0 brings the count back to its starting value.
    row(bookings, 0).findViewById(R.id.btnCancel).performClick();
    host.settle();
    assertEquals(before, ((RecyclerView) list.findViewById(R.id.rclList)).getAdapter().getItemCount());
  }

  @Test
  public void aPaidAmenityIsNotConfirmedUnpaidAndIsReservedForCash() {
    host.launch(NewAmenityStep1.class);
    // Starts from tomorrow and moves forward to the next Saturday, so today is never picked even
    // when today is a Saturday.
    LocalDate saturday = LocalDate.now().plusDays(1);
    while (saturday.getDayOfWeek() != DayOfWeek.SATURDAY) {
      saturday = saturday.plusDays(1);
    }
    // Uses category row 1 with two slots; for this category, Next on step 5 leads to the payment
    // step.
    NewAmenityStep5 step5 = book(1, saturday, 2);
    assertEquals("Tennis court", text(step5, R.id.txtCategory));
    next();

    NewAmenityStep6 payment = (NewAmenityStep6) host.top();
    assertEquals("40 AUD", text(payment, R.id.txtFee));
    payment.findViewById(R.id.btnPayCard).performClick();
    host.settle();
    // A card payment here does not move on: the same payment screen stays on top and shows the
    // not-made refusal.
    assertSame(payment, host.top());
    assertEquals(payment.getString(R.string.new_amenity_payment_not_made), refusal());

    // Paying in cash leads to the finish screen with the reserve message instead.
    payment.findViewById(R.id.btnPayCash).performClick();
    host.settle();
    NewAmenityFinish finish = (NewAmenityFinish) host.top();
    assertEquals(finish.getString(R.string.new_amenity_reserve_main_message), text(finish, R.id.txtMainMessage));
  }
}
