package app.maintenance.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.ok;

import android.graphics.Bitmap;

import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceFileAttachment;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequestCategoryList;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.Message;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attachment.ImageAttachment;
import app.attachment.MessageParams;
import paging.PagedResult;
import repository.MessageRepository;
import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceApiTest {
  private final MaintenanceApi api = new MaintenanceApi();

  @Before
  public void signIn() throws Exception {
    Api.signIn("tom.ng", "level-eight");
  }

  private List<MaintenanceRequest> list() {
    PagedResult<MaintenanceRequest> page = ok((s, e) -> api.getRequestList(context(), new MessageParams(), s, e));
    assertEquals(page.getTotalCount(), page.getItems().size());
    return page.getItems();
  }

  @Test
  public void categoriesAndTheirFilesComeFromTheBuilding() {
    MaintenanceRequestCategoryList categories = ok((s, e) -> api.getCategories(context(), 3, s, e));
    categories.sortListByName();
    assertEquals("Air conditioning", categories.getItem(0).getName());
    ArrayList<MaintenanceFileAttachment> files = ok((s, e) -> api.getAttachments(context(), 3, "21", s, e));
    assertEquals("Plumbing guide.pdf", files.get(0).getName());
    assertTrue(files.get(0).getUrl().endsWith("/files/plumbing-guide.pdf"));
  }

  @Test
  public void aSubmittedRequestIsListedWithItsPhotos() {
    int before = list().size();
    MaintenanceRequest request = new MaintenanceRequest();
    request.setTempDate(new Date());
    request.setServiceId(22);
    request.setService("Electrical");
    request.setDetail("Hall light & switch");
    Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    request.getPhotoList().add(new ImageAttachment(photo, "hall.png", "image/png"));
    request.getPhotoList().add(new ImageAttachment(photo, "switch.png", "image/png"));
    ok((s, e) -> api.submitRequest(context(), 3, Resident.get(), request, s, e));

    List<MaintenanceRequest> requests = list();
    assertEquals(before + 1, requests.size());
    MaintenanceRequest newest = requests.get(0);
    assertEquals("Hall light & switch", newest.getDetail());
    MaintenanceRequest detail = ok((s, e) -> api.getRequest(context(), newest.getId(), s, e));
    assertEquals("Electrical", detail.getService());
    assertEquals(2, detail.getFiles().size());
  }

  @Test
  public void messagesAreSentChangedAndDeletedThroughTheRepository() {
    MessageRepository messages = new MessageRepository();
    assertEquals("200", ok((s, e) -> messages.fetchMessages(context(), 103, s, e)));
    int before = Message.getMessages().size();
    ok((s, e) -> messages.sendMessage(context(), 103, "Still warm inside", s, e));
    ok((s, e) -> messages.fetchMessages(context(), 103, s, e));
    assertEquals(before + 1, Message.getMessages().size());
    Message mine = Message.getMessages().get(before);
    assertEquals("Tom Ng", mine.getWriterName());

    ok((s, e) -> messages.updateMessage(context(), "103", mine.getId(), "Fixed now", s, e));
    ok((s, e) -> messages.deleteMessage(context(), "103", mine.getId(), s, e));
    ok((s, e) -> messages.fetchMessages(context(), 103, s, e));
    Message changed = Message.getMessages().get(before);
    assertEquals("Fixed now", changed.getComment());
    assertEquals("2", changed.getState());
    assertEquals("No cooling", ((MaintenanceRequest) ok((s, e) -> messages.fetchRequest(context(), 103, s, e))).getDetail());
  }
}
