/*
 * Robolectric tests for the documents and forms, keys, parcels and notice board screens, run as a
 * signed-in resident. Tests open lists through a shared Host and read bound rows with the row
 * helper. The documents pager is reached through the tab helper. The tests then follow taps into
 * detail screens, outside viewers or in-app WebViews. Assertions cover text shown in views, view
 * visibility, and intents that host.external collects for other apps.
 */
package com.melrerex.residentapp.Activity.Resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentFolderActivity;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentsAndFormsActivity;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentsAndFormsDisplayActivity;
import com.melrerex.residentapp.Activity.MyKeys.MyKeysDetail.MyKeysDetailActivity;
import com.melrerex.residentapp.Activity.MyKeys.MyKeysList.MyKeysListActivity;
import com.melrerex.residentapp.Activity.MyParcel.MyParcelsDetail.MyParcelsDetailActivity;
import com.melrerex.residentapp.Activity.MyParcel.MyParcelsList.MyParcelsListActivity;
import com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardDetail.NoticeBoardDetailActivity;
import com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardList.NoticeBoardListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pagination.EndlessScrollController;
import signature.SignatureDialog;
import testsupport.Api;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class ResidentScreensTest {
  private final Host host = new Host();

  @Before
  public void signIn() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
  }

  /**
   * Scrolling and settling make sure a holder is bound at that position; otherwise the holder
   * lookup is null.
   */
  private View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    host.settle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Reads through the decor view so the same lookup serves activities and rows.
   */
  private static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /**
   * instantiateItem reaches the fragment for that page; the fragment's root view must be the
   * RecyclerView or the cast fails.
   */
  private RecyclerView tab(DocumentsAndFormsActivity documents, int index) {
    ViewPager pager = documents.findViewById(R.id.vPager);
    pager.setCurrentItem(index);
    host.settle();
    return (RecyclerView) ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
  }

  @Test
  public void documentsOfEachTabOpenAsTheirKindAsks() {
    DocumentsAndFormsActivity documents = host.launch(DocumentsAndFormsActivity.class);
    RecyclerView building = tab(documents, 0);
    assertEquals(2, building.getAdapter().getItemCount());
    assertEquals("Lease.pdf", text(row(tab(documents, 1), 0), R.id.tvName));
    // The row that showed Lease.pdf, bound again to a file of no known kind, opens nothing.
    RecyclerView mine = tab(documents, 1);
    RecyclerView.ViewHolder lease = mine.findViewHolderForAdapterPosition(0);
    ((EndlessScrollController<?>) mine.getAdapter()).onBindViewHolder(lease, 1);
    lease.itemView.findViewById(R.id.cardViewDocItem).performClick();
    host.settle();
    // Because nothing opened, the documents screen is still on top.
    assertSame(documents, host.top());

    building = tab(documents, 0);
    View folder = row(building, 1);
    // A folder row shows its file count, "2 files", instead of a file name.
    assertEquals("2 files", text(folder, R.id.tvInfo));
    folder.findViewById(R.id.cardViewDocItem).performClick();
    host.settle();
    DocumentFolderActivity inFolder = (DocumentFolderActivity) host.top();
    assertEquals("Forms", text(inFolder, R.id.nameFolder));
    RecyclerView files = inFolder.findViewById(R.id.rclDocuments);
    row(files, 1).findViewById(R.id.cardViewDocItem).performClick();
    host.settle();
    // A spreadsheet is not shown in the app; it goes out as an ACTION_VIEW intent to the file's
    // URL.
    Intent viewer = host.external.remove(0);
    assertEquals(Intent.ACTION_VIEW, viewer.getAction());
    assertTrue(viewer.getDataString().endsWith("/files/levies.xls"));
    // Finishing the folder screen returns to the documents screen for the next tap.
    inFolder.finish();
    host.settle();

    row(tab(documents, 0), 0).findViewById(R.id.cardViewDocItem).performClick();
    host.settle();
    // A PDF opens in the app's display activity, with its name as the title and its URL loaded in
    // the WebView.
    DocumentsAndFormsDisplayActivity pdf = (DocumentsAndFormsDisplayActivity) host.top();
    assertEquals("By-laws.pdf", text(pdf, R.id.toolbarTitle));
    assertTrue(shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl().contains("/files/by-laws.pdf"));
  }

  @Test
  public void aKeyShowsItsHistory() {
    MyKeysListActivity keys = host.launch(MyKeysListActivity.class);
    View key = row(keys.findViewById(R.id.rclMyKeys), 0);
    assertEquals("Fob 1204-A", text(key, R.id.txtKey));
    key.findViewById(R.id.viewBackground).performClick();
    host.settle();
    MyKeysDetailActivity detail = (MyKeysDetailActivity) host.top();
    assertEquals("Concierge", text(detail, R.id.txtLocation));
    View history = row(detail.findViewById(R.id.rclKeyHistory), 0);
    // History times are formatted as day/month/year with a 12-hour time and AM/PM with no space,
    // e.g. 02/11/2026 4:40PM.
    assertEquals("02/11/2026 9:15AM", text(history, R.id.txtSignIn));
    assertEquals("02/11/2026 4:40PM", text(history, R.id.txtSignOut));
    assertEquals("Sparkle Cleaning", text(history, R.id.txtCompany));
    assertEquals("Rita Moss", text(history, R.id.txtContact));
    assertEquals("Cleaning", text(history, R.id.txtReason));
  }

  @Test
  public void parcelsShowNewestFirstWithTheirDetailAndSignature() {
    MyParcelsListActivity parcels = host.launch(MyParcelsListActivity.class);
    RecyclerView list = parcels.findViewById(R.id.rclParcelsList);
    // The newest parcel comes first, so the incoming one comes before the delivered one.
    assertEquals("Incoming", text(row(list, 0), R.id.txtStatus));
    assertEquals("Delivered", text(row(list, 1), R.id.txtStatus));

    row(list, 0).findViewById(R.id.background).performClick();
    host.settle();
    // An incoming parcel has not been collected, so the collection section is GONE.
    assertEquals(View.GONE, host.top().findViewById(R.id.viewCollect).getVisibility());
    assertEquals("10/12/2026", text(host.top(), R.id.txtReceived));
    host.top().finish();
    host.settle();

    row(list, 1).findViewById(R.id.background).performClick();
    host.settle();
    MyParcelsDetailActivity delivered = (MyParcelsDetailActivity) host.top();
    assertEquals(View.VISIBLE, delivered.findViewById(R.id.viewCollect).getVisibility());
    assertEquals("Ann Lee", text(delivered, R.id.txtCollector));
    assertEquals("01/12/2026", text(delivered, R.id.txtCollectDate));
    assertEquals("Joe Concierge", text(delivered, R.id.txtStaffName));
    delivered.findViewById(R.id.btnViewSignature).performClick();
    host.settle();
    // The signature dialog is shown under the fragment tag "TAG".
    assertNotNull(delivered.getSupportFragmentManager().findFragmentByTag("TAG"));
    assertTrue(delivered.getSupportFragmentManager().findFragmentByTag("TAG") instanceof SignatureDialog);
  }

  @Test
  public void noticesLoadPageAfterPageUntilTheLastAndShowTheirFiles() {
    NoticeBoardListActivity notices = host.launch(NoticeBoardListActivity.class);
    RecyclerView list = notices.findViewById(R.id.rclNoticeList);
    // The first page gives 10 notices; binding row 9 loads the next page of 2, for 12. Binding row
    // 11 adds nothing, so loading stops after the last page.
    assertEquals(10, list.getAdapter().getItemCount());
    assertEquals("Holiday hours", text(row(list, 0), R.id.txtSubject));
    row(list, 9);
    assertEquals(12, list.getAdapter().getItemCount());
    row(list, 11);
    assertEquals(12, list.getAdapter().getItemCount());

    row(list, 1).performClick();
    host.settle();
    NoticeBoardDetailActivity detail = (NoticeBoardDetailActivity) host.top();
    assertEquals("AGM minutes", text(detail, R.id.txtSubject));
    assertEquals("The minutes of the AGM are attached.", text(detail, R.id.txtMessage));
    assertEquals("AGM minutes.pdf", text(detail, R.id.txtDownLoadFile1));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.clickDownLoadFile1).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.clickDownLoadFile2).getVisibility());
    // The second download row is GONE while the second image view is visible, so files and images
    // are shown apart from each other.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.imvNoticeBoard2).getVisibility());

    detail.onBackPressed();
    host.settle();
    // After going back the list holds 10 items again with the first notice at the top, so
    // returning reloads from the first page.
    assertEquals(10, list.getAdapter().getItemCount());
    assertEquals("Holiday hours", text(row(list, 0), R.id.txtSubject));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void ofFourNoticeImagesTheFirstThreeShowAndOneThatCannotBeReadOpensNothing() {
    NoticeBoardListActivity notices = host.launch(NoticeBoardListActivity.class);
    row(notices.findViewById(R.id.rclNoticeList), 2).performClick();
    host.settle();
    NoticeBoardDetailActivity detail = (NoticeBoardDetailActivity) host.top();
    assertEquals("Bin room", text(detail, R.id.txtSubject));
    // Only three image views exist to check; the notice's fourth image is not shown.
    for (int image : new int[] {R.id.imvNoticeBoard1, R.id.imvNoticeBoard2, R.id.imvNoticeBoard3}) {
      assertEquals(View.VISIBLE, detail.findViewById(image).getVisibility());
    }
    detail.findViewById(R.id.imvNoticeBoard3).performClick();
    // The third image cannot be read, so tapping it opens no dialog, while the readable first
    // image opens one.
    assertNull(Host.dialog());
    detail.findViewById(R.id.imvNoticeBoard1).performClick();
    assertNotNull(Host.dialog());
  }
}
