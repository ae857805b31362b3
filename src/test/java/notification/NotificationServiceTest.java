package notification;

import static org.junit.Assert.assertEquals;
import static testsupport.Api.context;
import static testsupport.Api.ok;

import com.melrerex.residentapp.Data.Model.NotificationCenter.Notification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
  private final NotificationService service = new NotificationService();

  @Before
  public void signIn() throws Exception {
    Api.signIn("tom.ng", "level-eight");
  }

  private void load() {
    ok((s, e) -> service.fetchBuildingNotifications(context(), "3", s, e));
  }

  @Test
  public void readMarksAreSeenInTheUnreadCounts() {
    load();
    assertEquals("103", Notification.getListNotificationM().get(0).getIdItem());
    assertEquals(3, Notification.getListAllNotification().size());
    int unread = Integer.parseInt(Notification.getUreadB()) + Integer.parseInt(Notification.getUreadM());

    ok((s, e) -> service.markAsRead(context(), "124", s, e));
    load();
    assertEquals(unread - 1, Integer.parseInt(Notification.getUreadB()) + Integer.parseInt(Notification.getUreadM()));

    ok((s, e) -> service.fetchNotifications(context(), s, e));
    load();
    assertEquals("0", Notification.getUreadB());
    assertEquals("0", Notification.getUreadM());
  }
}
