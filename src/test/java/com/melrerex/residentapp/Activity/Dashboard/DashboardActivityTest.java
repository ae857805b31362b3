/*
 * Checks the dashboard reached through the login screen: the header's building, weather and unread
 * badge, the thirteen tiles and the screen each opens, the drawer, the announcement popup, the
 * push badge and an offline start. Before each test, signIn resets three process-wide statics that
 * would otherwise carry over from an earlier test: the last announcement shown, the unread count
 * and the push service's unread flag. dashboard() launches the login screen, which moves on to the
 * dashboard when a session is stored, and closes the announcement popup if one came up.
 */
package com.melrerex.residentapp.Activity.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.AmenityList.AmenityListActivity;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategory.BusinessDirectoryCategoryActivity;
import com.melrerex.residentapp.Activity.Dashboard.Popup.AnouncementPopup;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentsAndFormsActivity;
import com.melrerex.residentapp.Activity.HeavenBlack.HeavenBlackActivity;
import com.melrerex.residentapp.Activity.Links.LinksActivity;
import com.melrerex.residentapp.Activity.Login.LoginActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceList.MaintenanceListActivity;
import com.melrerex.residentapp.Activity.MyKeys.MyKeysList.MyKeysListActivity;
import com.melrerex.residentapp.Activity.MyParcel.MyParcelsList.MyParcelsListActivity;
import com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardList.NoticeBoardListActivity;
import com.melrerex.residentapp.Activity.Retailers.RetailersActivity;
import com.melrerex.residentapp.Activity.Staff.StaffListActivity;
import com.melrerex.residentapp.Activity.Webview.WebViewActivity;
import com.melrerex.residentapp.Services.PushNotificationService;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Api;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
  private final Host host = new Host();

  @Before
  public void signIn() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
    // The dashboard remembers the last announcement it showed for the whole process.
    Field last = DashboardActivity.class.getDeclaredField("lastAnnouncementId");
    // The field is private and static, so it is reached by reflection and set on null. Clearing it
    // lets this test see the announcement again.
    last.setAccessible(true);
    last.set(null, null);
    // Without these resets, a count raised in one test would show on the next test's badge.
    DashboardActivity.unreadCount = 0;
    PushNotificationService.hasUnread = false;
  }

  private DashboardActivity dashboard() {
    host.launch(LoginActivity.class);
    AnouncementPopup popup = host.find(AnouncementPopup.class);
    // The popup does not always appear, and when it does it is closed first so the dashboard is in
    // front.
    if (popup != null) {
      popup.findViewById(R.id.btnTapClose).performClick();
      host.settle();
    }
    return host.find(DashboardActivity.class);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void theHeaderShowsTheBuildingItsWeatherAndTheUnreadCount() {
    DashboardActivity dashboard = dashboard();
    assertEquals("Harbour View Towers", text(dashboard, R.id.tvBuilding));
    assertEquals("SYDNEY", text(dashboard, R.id.tvPlace));
    assertEquals("24\u2103", text(dashboard, R.id.tvTemp));
    assertEquals("Partly cloudy", text(dashboard, R.id.tvStatus));
    assertEquals(View.VISIBLE, dashboard.findViewById(R.id.badgeNoti).getVisibility());
    // Ann's unread notifications in the seed data: one of maintenance, one broadcast.
    assertEquals("2", text(dashboard, R.id.badgeNoti));
  }

  @Test
  public void eachTileOpensItsScreen() {
    // Lists the expected screen for each tile in grid order. Positions 8 and 9 both open the web
    // view, so only their toolbar titles, checked below, tell them apart.
    Class<?>[] screens = {MaintenanceListActivity.class, AmenityListActivity.class, DocumentsAndFormsActivity.class,
        MyKeysListActivity.class, MyParcelsListActivity.class, NoticeBoardListActivity.class,
        BusinessDirectoryCategoryActivity.class, StaffListActivity.class, WebViewActivity.class, WebViewActivity.class,
        RetailersActivity.class, HeavenBlackActivity.class, LinksActivity.class};
    DashboardActivity dashboard = dashboard();
    RecyclerView grid = dashboard.findViewById(R.id.functionalGridView);
    assertEquals(13, grid.getAdapter().getItemCount());
    for (int i = 0; i < screens.length; i++) {
      // Scrolling to the tile first makes its view holder exist before it is clicked.
      grid.scrollToPosition(i);
      host.settle();
      grid.findViewHolderForAdapterPosition(i).itemView.performClick();
      host.settle();
      assertSame("tile " + i, screens[i], host.top().getClass());
      // For tiles 8, 9 and 11, the opened screen's toolbar title must equal the tile's own title.
      if (i == 8 || i == 9 || i == 11) {
        String tile = ((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle)).getText().toString();
        assertEquals(tile, text(host.top(), R.id.toolbarTitle));
      }
      // The opened screen is finished to return to the dashboard. The dashboard and its grid are
      // fetched again each round instead of reusing the earlier references.
      host.top().finish();
      host.settle();
      dashboard = host.find(DashboardActivity.class);
      grid = dashboard.findViewById(R.id.functionalGridView);
    }
    host.launch(LoginActivity.class);
  }

  @Test
  public void theHamburgerOpensAndClosesTheDrawer() {
    DashboardActivity dashboard = dashboard();
    DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
    dashboard.findViewById(R.id.icHamburger).performClick();
    host.settle();
    assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    dashboard.findViewById(R.id.icHamburger).performClick();
    host.settle();
    assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
  }

  @Test
  public void theAnnouncementShowsOnceExpandsAndCloses() {
    host.launch(LoginActivity.class);
    AnouncementPopup popup = host.find(AnouncementPopup.class);
    assertEquals("Pool reopens", text(popup, R.id.txtSubject));
    // The background width is kept so the expanded width can be compared with it.
    int width = popup.findViewById(R.id.background).getLayoutParams().width;
    popup.findViewById(R.id.btnTapToView).performClick();
    host.settle();
    // Tap to view widens the background and hides its own button.
    assertTrue(popup.findViewById(R.id.background).getLayoutParams().width > width);
    assertEquals(View.GONE, popup.findViewById(R.id.btnTapToView).getVisibility());
    popup.findViewById(R.id.btnTapClose).performClick();
    host.settle();
    assertNull(host.find(AnouncementPopup.class));

    // Neither a recreated dashboard nor a freshly launched one brings the popup back for the same
    // announcement.
    host.find(DashboardActivity.class).recreate();
    host.launch(DashboardActivity.class);
    assertNull(host.find(AnouncementPopup.class));
  }

  @Test
  public void aPushMessageRaisesTheBadgeCappedAt99() {
    DashboardActivity dashboard = dashboard();
    // Starting at 99 means one message takes the count to 100, past the badge's cap: the count
    // reads 100 while the badge shows "99+".
    DashboardActivity.unreadCount = 99;
    PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
    // The message is built from a data map with a single "text" entry and is passed straight to
    // onMessageReceived.
    service.onMessageReceived(new RemoteMessage(Collections.singletonMap("text", "Parcel arrived")));
    host.settle();
    assertEquals(100, DashboardActivity.unreadCount);
    assertEquals("99+", text(dashboard, R.id.badgeNoti));
    // The unread alert is also made visible by the message.
    assertEquals(View.VISIBLE, dashboard.findViewById(R.id.alertNotiUnread).getVisibility());
  }

  @Test
  public void offlineTheHeaderIsStillFilledAndTheLoadingEnds() throws Exception {
    // The connection is cut before the launch, so the requests made while the dashboard starts
    // fail.
    Api.goOffline();
    DashboardActivity dashboard = host.launch(DashboardActivity.class);
    // The weather fails before the screen is in front, yet the header and its buttons are set.
    assertEquals("Harbour View Towers", text(dashboard, R.id.tvBuilding));
    assertTrue(dashboard.findViewById(R.id.icHamburger).hasOnClickListeners());
    // loadingDialog is private to BaseActivity, so it is read by reflection to check that the
    // failed request did not leave it showing.
    Field loading = BaseActivity.class.getDeclaredField("loadingDialog");
    loading.setAccessible(true);
    assertFalse(((Dialog) loading.get(dashboard)).isShowing());
  }
}
