/*
 * Drives the maintenance screens: the list's Open and Completed tabs, a request's detail with up
 * to three images, and the new-request form with its checks and photo pick. It also covers the
 * message thread, where messages are sent, edited and deleted, a message row reused for different
 * messages, and an offline run. Tests sign in as one of two accounts and read fixed requests such
 * as 102. The helpers scroll rows into view and read and dismiss dialogs.
 */
package com.melrerex.residentapp.Activity.Maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Maintenance.CreateNewMaintenance.NewMaintenanceStep2;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MaintenanceMessageActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MantenanceDetailActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceList.MaintenanceListActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.maintenance.message.MessageAdapter;
import testsupport.Api;
import testsupport.Gallery;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceScreensTest {
  private final Host host = new Host();

  /**
   * The pager can hold several pages as children in any order, so the page is found by its first
   * row's status: "Open" for index 0 and "Completed" for any other index. It returns null when no
   * page has rows showing that status, such as a tab with no requests.
   */
  private static RecyclerView openTab(Host host, MaintenanceListActivity list, int index) {
    ViewPager pager = list.findViewById(R.id.viewPager);
    pager.setCurrentItem(index);
    host.settle();
    for (int i = 0; i < pager.getChildCount(); i++) {
      RecyclerView page = (RecyclerView) pager.getChildAt(i);
      // A page with no adapter or no rows is skipped before getChildAt(0) is read.
      if (page.getAdapter() != null && page.getAdapter().getItemCount() > 0
          && ((TextView) page.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString().equals(index == 0 ? "Open" : "Completed")) {
        return page;
      }
    }
    return null;
  }

  private View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    host.settle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void theTabsListTheRequestsAndARowOpensItsDetailWithItsImages() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
    MaintenanceListActivity list = host.launch(MaintenanceListActivity.class);
    RecyclerView open = openTab(host, list, 0);
    // A row title joins the date and the category with " - ".
    assertEquals("02/12/2026 - Plumbing", ((TextView) open.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    RecyclerView completed = openTab(host, list, 1);
    assertEquals("20/11/2026 - Electrical", ((TextView) completed.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

    open = openTab(host, list, 0);
    open.getChildAt(0).performClick();
    host.settle();
    MantenanceDetailActivity detail = (MantenanceDetailActivity) host.top();
    assertEquals("02/12/2026", text(detail, R.id.tvDateValue));
    assertEquals("Plumbing", text(detail, R.id.tvTypeOMValue));
    assertEquals("Open", text(detail, R.id.tvStatusValue));
    assertEquals("102", text(detail, R.id.tvRequestIdValue));
    assertEquals("Kitchen tap drips", text(detail, R.id.TvContentDes));
    // Two images sit side by side; the middle place stays empty.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView1).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.imageView2).getVisibility());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView3).getVisibility());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.mainView).getVisibility());
    // Tapping an image opens a dialog.
    detail.findViewById(R.id.imageView1).performClick();
    host.settle();
    assertNotNull(Host.dialog());

    // One image takes the middle place, three take all.
    assertEquals(View.VISIBLE, images(101)[1]);
    assertEquals(View.GONE, images(101)[0]);
    int[] three = images(104);
    assertEquals(View.VISIBLE, three[0]);
    assertEquals(View.VISIBLE, three[1]);
    assertEquals(View.VISIBLE, three[2]);
  }

  /**
   * Opens the detail for a request through the "id_key" extra and returns the visibility of the
   * three image places in order, with imageView2 as the middle one.
   */
  private int[] images(int requestId) {
    Intent intent = new Intent(Api.context(), MantenanceDetailActivity.class).putExtra("id_key", requestId);
    MantenanceDetailActivity detail = host.launch(MantenanceDetailActivity.class, intent);
    return new int[] {detail.findViewById(R.id.imageView1).getVisibility(), detail.findViewById(R.id.imageView2).getVisibility(),
        detail.findViewById(R.id.imageView3).getVisibility()};
  }

  @Test
  public void aNewRequestNeedsACategoryAndADetailAndThenIsListed() throws Exception {
    // This test uses the second account, so its own open requests are counted.
    Api.signIn("tom.ng", "level-eight");
    MaintenanceListActivity list = host.launch(MaintenanceListActivity.class);
    // The open count is taken first so that the new request shows as one more.
    int before = openTab(host, list, 0).getAdapter().getItemCount();
    ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_add, 0);
    host.settle();
    NewMaintenanceStep2 form = (NewMaintenanceStep2) host.top();
    Spinner categories = form.findViewById(R.id.spinnerCategory);
    // The category spinner holds four entries; index 2 is chosen further down.
    assertEquals(4, categories.getAdapter().getCount());

    ((EditText) form.findViewById(R.id.txtDetail)).setText("Window will not close");
    // Submitting a detail without choosing a category is refused with the no-category message.
    form.findViewById(R.id.btnSubmit).performClick();
    host.settle();
    assertEquals(form.getString(R.string.maintenance_no_category), dialogMessage());

    categories.setSelection(2);
    ((EditText) form.findViewById(R.id.txtDetail)).setText("  ");
    // A detail made only of spaces is refused like an empty one.
    form.findViewById(R.id.btnSubmit).performClick();
    host.settle();
    assertEquals(form.getString(R.string.maintenance_no_detail), dialogMessage());

    form.findViewById(R.id.btnAddPhoto).performClick();
    host.settle();
    // The first intent in host.external is the pick request sent by the photo button, and removing
    // it leaves the list empty for later checks.
    Intent pick = host.external.remove(0);
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    // The picked picture is handed back as an OK result, and the form then counts one photo.
    shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.picture("window.png")));
    assertEquals("Photos: 1", text(form, R.id.txtPhotos));

    ((EditText) form.findViewById(R.id.txtDetail)).setText("Window will not close");
    form.findViewById(R.id.btnSubmit).performClick();
    host.settle();
    // With a category and a detail, submitting closes the form and returns to the same list
    // instance, whose Open tab then has one more row.
    assertSame(list, host.top());
    RecyclerView open = openTab(host, list, 0);
    assertEquals(before + 1, open.getAdapter().getItemCount());
  }

  private static String dialogMessage() {
    Dialog dialog = Host.dialog();
    String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    dialog.dismiss();
    return message;
  }

  /** Ann's thread of request 102. */
  private MaintenanceMessageActivity openThread() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
    Intent intent = new Intent(Api.context(), MaintenanceMessageActivity.class).putExtra("id_key", 102);
    return host.launch(MaintenanceMessageActivity.class, intent);
  }

  @Test
  public void theThreadIsSentToEditedAndDeletedByItsWriter() throws Exception {
    MaintenanceMessageActivity thread = openThread();
    RecyclerView messages = thread.findViewById(R.id.RCView);
    int before = messages.getAdapter().getItemCount();
    // At least three messages are needed, because rows 0 and 2 are read below.
    assertTrue(before >= 3);
    // Another's message is greyed; a deleted one is struck through.
    TextView managers = row(messages, 0).findViewById(R.id.tvComment);
    // Grey here is exactly RGB 128, 128, 128.
    assertEquals(android.graphics.Color.rgb(128, 128, 128), managers.getCurrentTextColor());
    TextView deleted = row(messages, 2).findViewById(R.id.tvComment);
    assertTrue((deleted.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

    // Send with an empty box adds nothing.
    thread.findViewById(R.id.btnSend).performClick();
    host.settle();
    assertEquals(before, messages.getAdapter().getItemCount());

    ((EditText) thread.findViewById(R.id.edtMessage)).setText("Is Thursday still on?");
    thread.findViewById(R.id.btnSend).performClick();
    host.settle();
    assertEquals(before + 1, messages.getAdapter().getItemCount());
    // After a successful send, the box is cleared.
    assertEquals("", text(thread, R.id.edtMessage));

    // The new message sits at position before, the end of the list. Tapping the writer's own
    // message opens the edit dialog.
    row(messages, before).findViewById(R.id.cardViewMessage).performClick();
    Dialog edit = Host.dialog();
    ((EditText) edit.findViewById(R.id.edtMessage)).setText("Is Friday possible?");
    edit.findViewById(R.id.btnUpdate).performClick();
    host.settle();
    // The list is fetched again after the update before its row is read.
    messages = thread.findViewById(R.id.RCView);
    assertEquals("Is Friday possible?", ((TextView) row(messages, before).findViewById(R.id.tvComment)).getText().toString());

    row(messages, before).findViewById(R.id.cardViewMessage).performClick();
    // Delete does not remove the row: the message stays at the same position, struck through, and
    // no dialog remains.
    Host.dialog().findViewById(R.id.btnDelete).performClick();
    host.settle();
    messages = thread.findViewById(R.id.RCView);
    TextView gone = row(messages, before).findViewById(R.id.tvComment);
    assertTrue((gone.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    assertNull(Host.dialog());
  }

  @Test
  public void aRecycledMessageRowTakesTheLookAndTapOfItsNewMessage() throws Exception {
    MaintenanceMessageActivity thread = openThread();
    RecyclerView messages = thread.findViewById(R.id.RCView);
    MessageAdapter adapter = (MessageAdapter) messages.getAdapter();
    // One view holder is created by hand and bound to several positions in turn, as a recycled row
    // would be.
    MessageAdapter.MessageViewHolder row = adapter.onCreateViewHolder(messages, 0);
    // Ann's deleted message, then her own open one, in the same row.
    adapter.onBindViewHolder(row, 2);
    adapter.onBindViewHolder(row, 1);
    TextView comment = row.itemView.findViewById(R.id.tvComment);
    // Binding row 1 after row 2 must clear the strike-through and set the dark title colour
    // instead of grey.
    assertEquals(0, comment.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    assertEquals(thread.getColor(R.color.text_title_dark), comment.getCurrentTextColor());
    // Then the manager's message, which she cannot edit.
    adapter.onBindViewHolder(row, 0);
    // Tapping the row once it holds the manager's message opens no dialog, so the tap from the
    // earlier binding is gone.
    row.itemView.performClick();
    assertNull(Host.dialog());
  }

  @Test
  public void withoutAConnectionTheDetailAndASentMessageSayWhy() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
    // The connection is cut after signing in, so only the screen's own requests fail.
    Api.goOffline();
    Intent intent = new Intent(Api.context(), MantenanceDetailActivity.class).putExtra("id_key", 102);
    MantenanceDetailActivity detail = host.launch(MantenanceDetailActivity.class, intent);
    // Once the failure is handled, the progress bar is left invisible and the no-connection alert
    // is shown.
    assertEquals(View.INVISIBLE, detail.findViewById(R.id.progressBar).getVisibility());
    assertEquals(detail.getString(R.string.AlertNoConnection), dialogMessage());

    // The same intent, still carrying "id_key" 102, is reused by switching its class to the thread
    // screen.
    MaintenanceMessageActivity thread = host.launch(MaintenanceMessageActivity.class, intent.setClass(Api.context(), MaintenanceMessageActivity.class));
    ((EditText) thread.findViewById(R.id.edtMessage)).setText("Is anyone there?");
    thread.findViewById(R.id.btnSend).performClick();
    host.settle();
    assertEquals(thread.getString(R.string.AlertNoConnection), dialogMessage());
    // A failed send leaves the typed text in the box, whereas a successful send clears it.
    assertEquals("Is anyone there?", text(thread, R.id.edtMessage));
  }
}
