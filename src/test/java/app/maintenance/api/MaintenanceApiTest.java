/*
 * Signs in before each test, then calls MaintenanceApi and checks the categories and attachments
 * it delivers. Each call goes through ok, which hands the lambda a success and an error callback
 * and returns the value the call delivered.
 */
package app.maintenance.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.ok;

import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceFileAttachment;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequestCategoryList;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceApiTest {
  private final MaintenanceApi api = new MaintenanceApi();

  @Before
  public void signIn() throws Exception {
    // Signs in with a second account instead of Api.USER, so the results are that account's.
    Api.signIn("tom.ng", "level-eight");
  }

  @Test
  public void categoriesAndTheirFilesComeFromTheBuilding() {
    MaintenanceRequestCategoryList categories = ok((s, e) -> api.getCategories(context(), 3, s, e));
    // The list is sorted by name before it is read, so item 0 is the alphabetically first category
    // whatever order arrives.
    categories.sortListByName();
    assertEquals("Air conditioning", categories.getItem(0).getName());
    // Category id 3 is passed as a number here too, with "21" as a string id.
    ArrayList<MaintenanceFileAttachment> files = ok((s, e) -> api.getAttachments(context(), 3, "21", s, e));
    assertEquals("Plumbing guide.pdf", files.get(0).getName());
    // Only the end of the URL is checked, so the host part of the address may vary.
    assertTrue(files.get(0).getUrl().endsWith("/files/plumbing-guide.pdf"));
  }
}
