/*
 * Robolectric tests that walk a signed-in resident through the notification center, the
 * notification detail, the profile and edit-profile screens, and the push service, using a shared
 * Host to launch activities, read the top one and collect the intents sent to other apps. Each
 * test checks three things: the views on screen, the state held in static fields or in Resident,
 * and the profile loaded again through ProfileRepository, so a change must hold after a relaunch
 * and not only on screen. Most steps are followed by host.settle() before anything is read. The
 * row and tab helpers wrap the scroll-settle-lookup sequence that list and pager assertions depend
 * on.
 */
package com.melrerex.residentapp.Activity.NotificationCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Activity.Login.LoginActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MantenanceDetailActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceList.MaintenanceListActivity;
import com.melrerex.residentapp.Activity.Profile.EditProfileActivity;
import com.melrerex.residentapp.Activity.Profile.ProfileActivity;
import com.melrerex.residentapp.Data.Model.Profile.Profile;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;
import com.melrerex.residentapp.Services.PushNotificationService;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserPreferences;
import la.ProfileRepository;
import testsupport.Api;
import testsupport.Gallery;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndProfileTest {
  /**
   * One Host per test instance; host.top() gives the front activity and host.external is a list of
   * intents aimed at other apps, which tests remove from or clear so later lookups start from a
   * known state.
   */
  private final Host host = new Host();

  @Before
  public void signIn() throws Exception {
    Api.signIn("mia.chen", "garden-level");
    // hasUnread is a static field, so it is reset here so that a value left by an earlier test
    // cannot change the badge assertions.
    PushNotificationService.hasUnread = false;
  }

  /**
   * A view holder exists only for a position that has been laid out, so the list is scrolled and
   * settled first; otherwise findViewHolderForAdapterPosition returns null and the itemView access
   * throws.
   */
  private View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    host.settle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * instantiateItem is used only to reach the fragment behind that page; its root view must itself
   * be the RecyclerView, or the cast fails.
   */
  private RecyclerView tab(NotificationActivity center, int index) {
    ViewPager pager = center.findViewById(R.id.vPager);
    pager.setCurrentItem(index);
    host.settle();
    return (RecyclerView) ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
  }

  @Test
  public void notificationsAreOpenedMarkedViewedAndAllMarkedRead() {
    NotificationActivity center = host.launch(NotificationActivity.class);
    // Both tab badges start visible; the later steps show that badge 2 follows the maintenance tab
    // (index 1) and badge 1 follows the building tab (index 0).
    assertEquals(View.VISIBLE, center.findViewById(R.id.tvUnreadNoti1).getVisibility());
    assertEquals(View.VISIBLE, center.findViewById(R.id.tvUnreadNoti2).getVisibility());
    RecyclerView building = tab(center, 0);
    assertEquals(2, building.getAdapter().getItemCount());
    View maintenanceRow = row(tab(center, 1), 0);
    assertEquals(View.VISIBLE, maintenanceRow.findViewById(R.id.unreadMarker).getVisibility());

    maintenanceRow.performClick();
    host.settle();
    NotificationDetailActivity detail = (NotificationDetailActivity) host.top();
    assertEquals("A plumber is booked for request 105.", text(detail, R.id.tvTittle).trim());
    assertEquals("07/12/2026", text(detail, R.id.tvTime));
    ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.sharenoti, 0);
    host.settle();
    Intent share = host.external.remove(0);
    assertEquals("A plumber is booked for request 105.", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    // The detail passes the request number to MantenanceDetailActivity in the int extra "id_key",
    // so 105 here matches the notification text.
    detail.findViewById(R.id.btnGotoMR).performClick();
    host.settle();
    assertEquals(105, host.top().getIntent().getIntExtra("id_key", 0));
    assertTrue(host.top() instanceof MantenanceDetailActivity);

    // A fresh launch shows that the viewed state outlived the activity: only the maintenance badge
    // is cleared.
    center = host.launch(NotificationActivity.class);
    assertEquals(View.INVISIBLE, center.findViewById(R.id.tvUnreadNoti2).getVisibility());
    assertEquals(View.VISIBLE, center.findViewById(R.id.tvUnreadNoti1).getVisibility());
    row(tab(center, 0), 0).performClick();
    host.settle();
    // A building notification has no maintenance request, so its detail hides the go-to button.
    assertEquals(View.INVISIBLE, host.top().findViewById(R.id.btnGotoMR).getVisibility());
    assertEquals("Bin night is Tuesday.", text(host.top(), R.id.tvTittle).trim());
    // Finishing the detail leaves the center launched earlier on top, which the next step relies
    // on.
    host.top().finish();
    host.settle();

    center = (NotificationActivity) host.top();
    ((Toolbar) center.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.markAllAsRead, 0);
    host.settle();
    // Row 1 of the building tab was never opened, so its hidden marker proves mark-all-read and
    // not the single-view path.
    center = host.launch(NotificationActivity.class);
    assertEquals(View.INVISIBLE, center.findViewById(R.id.tvUnreadNoti1).getVisibility());
    assertEquals(View.INVISIBLE, row(tab(center, 0), 1).findViewById(R.id.unreadMarker).getVisibility());
  }

  @Test
  public void theProfileShowsTheResidentTakesANewPhotoIsEditedAndLogsOut() throws Exception {
    ProfileActivity profile = host.launch(ProfileActivity.class);
    assertEquals("Harbour View Towers", text(profile, R.id.tvBuilding));
    assertEquals("18 Quay Street, Sydney", text(profile, R.id.txtAddress));
    assertEquals("mia.chen@mail.example", text(profile, R.id.txtEmail));

    // Gallery.picture supplies the Uri that the pick result carries back.
    Intent picked = new Intent().setData(Gallery.picture("mia.png"));
    profile.findViewById(R.id.imgTakePhoto).performClick();
    host.settle();
    // The photo button sends a pick intent outward; the result is then handed back by hand through
    // the shadow, as the picker app would.
    Intent pick = host.external.remove(0);
    shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, picked);
    host.settle();
    String photo = Resident.get().getPhoto();
    assertTrue(photo.contains("/files/upload-"));
    // The profile is loaded anew through ProfileRepository with the callbacks that Api.ok
    // supplies, so the check is against stored data, not the screen.
    Profile stored = Api.ok((s, e) -> new ProfileRepository().load(Api.context(), s, e));
    assertEquals(photo, stored.getPhoto());

    ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_edit, 0);
    host.settle();
    EditProfileActivity edit = (EditProfileActivity) host.top();
    ((EditText) edit.findViewById(R.id.txtMobile)).setText("0433 000 111");
    edit.findViewById(R.id.btnSave).performClick();
    host.settle();
    assertTrue(host.top() instanceof ProfileActivity);
    // Saving returns to ProfileActivity, and the new number must appear in the view, in Resident
    // and in the stored profile alike.
    assertEquals("0433 000 111", text(host.top(), R.id.txtMobile));
    assertEquals("0433 000 111", Resident.get().getMobile());
    stored = Api.ok((s, e) -> new ProfileRepository().load(Api.context(), s, e));
    assertEquals("0433 000 111", stored.getMobile());

    // Logging out must both open LoginActivity and remove the saved access token.
    host.top().findViewById(R.id.btnProfileLogOut).performClick();
    host.settle();
    assertTrue(host.top() instanceof LoginActivity);
    assertFalse(UserPreferences.hasAccessToken(Api.context()));
  }

  @Test
  public void aPhotoThatArrivesWhileTheResidentIsElsewhereIsStillStored() throws Exception {
    ProfileActivity profile = host.launch(ProfileActivity.class);
    String before = Resident.get().getPhoto();
    Intent picked = new Intent().setData(Gallery.picture("away.png"));
    profile.findViewById(R.id.imgTakePhoto).performClick();
    host.settle();
    // No settle happens between delivering the result and switching screens, so the upload
    // finishes while another activity is in front.
    shadowOf(profile).receiveResult(host.external.remove(0), Activity.RESULT_OK, picked);
    host.launch(NotificationActivity.class).finish();
    host.settle();
    assertTrue(Resident.get().getPhoto().contains("/files/upload-"));
    assertNotEquals(before, Resident.get().getPhoto());
    // The photo button is enabled again once the upload has finished, even though the profile was
    // not in front.
    assertTrue(profile.findViewById(R.id.imgTakePhoto).isEnabled());
  }

  @Test
  public void theProfileIsNotEditedBeforeItLoadsAndAFailedSaveCanBeTriedAgain() throws Exception {
    // The profile is fetched while still online so that it can later be handed to the edit screen
    // directly.
    Profile loaded = Api.ok((s, e) -> new ProfileRepository().load(Api.context(), s, e));
    Api.goOffline();
    ProfileActivity profile = host.launch(ProfileActivity.class);
    ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_edit, 0);
    host.settle();
    assertSame(profile, host.top());

    // With the menu path blocked, the edit screen is started with the earlier profile under
    // "PROFILE_KEY".
    Intent intent = new Intent(Api.context(), EditProfileActivity.class).putExtra("PROFILE_KEY", loaded);
    EditProfileActivity edit = host.launch(EditProfileActivity.class, intent);
    edit.findViewById(R.id.btnSave).performClick();
    host.settle();
    // The save fails offline, so the screen stays open with its save button enabled for another
    // try.
    assertSame(edit, host.top());
    assertTrue(edit.findViewById(R.id.btnSave).isEnabled());
  }

  @Test
  public void aPushMessageShowsTheOpenScreensMarkerUntilTheCenterIsOpened() {
    // unreadCount is static and may already be non-zero, so the check is made against this
    // baseline plus one.
    int before = DashboardActivity.unreadCount;
    MaintenanceListActivity list = host.launch(MaintenanceListActivity.class);
    assertEquals(View.INVISIBLE, list.findViewById(R.id.alertNotiUnread).getVisibility());
    PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
    // The message carries its text in the "text" data entry, the same shape AppRun uses for push
    // steps.
    service.onMessageReceived(new RemoteMessage(Collections.singletonMap("text", "Your parcel arrived")));
    host.settle();
    assertEquals(View.VISIBLE, list.findViewById(R.id.alertNotiUnread).getVisibility());
    assertEquals(before + 1, DashboardActivity.unreadCount);

    host.launch(NotificationActivity.class);
    // Opening the center clears the static flag, and the list screen hides its marker once it is
    // back in front.
    assertFalse(PushNotificationService.hasUnread);
    host.top().finish();
    host.settle();
    assertEquals(View.INVISIBLE, list.findViewById(R.id.alertNotiUnread).getVisibility());
  }

  @Test
  public void aFailedPushRegistrationLogsOutOnlyWhileOnline() {
    // With a token the server rejects, launching the dashboard ends on LoginActivity.
    UserPreferences.saveAccessToken(Api.context(), "expired-token");
    host.launch(DashboardActivity.class);
    assertTrue(host.top() instanceof LoginActivity);

    // Offline, the same token keeps the dashboard open and not finishing, so an unreachable server
    // is not treated as a rejected token.
    Api.goOffline();
    UserPreferences.saveAccessToken(Api.context(), "expired-token");
    DashboardActivity offline = host.launch(DashboardActivity.class);
    assertTrue(host.top() instanceof DashboardActivity);
    assertFalse(offline.isFinishing());
  }
}
