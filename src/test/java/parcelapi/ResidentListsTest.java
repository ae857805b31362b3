package parcelapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.ok;

import com.melrerex.residentapp.Data.Model.BusinessDirectory.BusinessDirectory;
import com.melrerex.residentapp.Data.Model.DocumentsAndForms.Document;
import com.melrerex.residentapp.Data.Model.Links.LinksModel;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeBoard;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;
import com.melrerex.residentapp.Data.Model.Retail.RetailerData;
import com.melrerex.residentapp.Data.Model.Staff.StaffDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attachment.MessageParams;
import app.network.ApiClientProvider;
import app.network.LinksApi;
import app.requests.DocumentFolderRequest;
import app.retail.RetailerLoader;
import app.staff.StaffLoader;
import keydata.KeysViewModel;
import loaders.BusinessDirectoryLoader;
import notice.NoticeBoardRepository;
import paging.PagedResult;
import parcels.ParcelsRepository;
import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class ResidentListsTest {

  @Before
  public void signIn() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
  }

  @Test
  public void parcelsComeWithTheirContactsAndSignature() {
    List<MyParcels> parcels = ok((s, e) -> new ParcelsRepository().fetchMyParcels(context(), s, e));
    assertEquals(2, parcels.size());
    MyParcels delivered = parcels.get(0);
    assertTrue(delivered.isDilivered());
    assertEquals("Joe Concierge", delivered.getStaffName());
    assertTrue(delivered.getSignatureUrl().endsWith("/files/signature-91.png"));
    assertEquals("01/12/2026", delivered.getStaffSendTime());
    assertFalse(parcels.get(1).isDilivered());
  }

  @Test
  public void keysComeWithTheirHistory() {
    List<MyKeys> keys = ok((s, e) -> new KeysViewModel().fetchMyKeys(context(), s, e));
    assertEquals("Fob 1204-A", keys.get(0).getKey());
    assertEquals("Concierge", keys.get(0).getLocationText());
    assertEquals("Sparkle Cleaning", keys.get(0).getHistories().get(0).getCompany());
    assertEquals("02/11/2026", keys.get(0).getHistories().get(0).getSignInDate());
  }

  @Test
  public void staffAndBusinessesOfTheBuilding() {
    List<StaffDetail> staff = ok((s, e) -> new StaffLoader().loadStaffDetails(context(), 3, s, e));
    assertEquals("Building manager", staff.get(1).getPosition());
    assertTrue(staff.get(0).getPhoto().endsWith("/files/joe.png"));

    BusinessDirectoryLoader loader = new BusinessDirectoryLoader();
    List<BusinessDirectory> food = ok((s, e) -> loader.loadBusinesses(context(), 3, BusinessDirectory.FOOD, "", s, e));
    assertEquals(2, food.size());
    List<BusinessDirectory> noodles = ok((s, e) -> loader.loadBusinesses(context(), 3, BusinessDirectory.ALL, "noodle", s, e));
    assertEquals("Harbour Noodles", noodles.get(0).getName());
  }

  @Test
  public void documentsOfEachTabAndOfAFolder() {
    DocumentFolderRequest documents = new DocumentFolderRequest();
    ArrayList<Document> building = ok((s, e) -> documents.getDocuments(context(), 0, s, e));
    assertEquals(2, building.size());
    Document folder = building.get(1);
    assertEquals("", folder.getUrl());
    assertEquals("2 files", folder.getInside());
    ArrayList<Document> inside = ok((s, e) -> documents.getFolderDocuments(context(), 0, Integer.parseInt(folder.getId()), s, e));
    assertEquals("Move-in form.doc", inside.get(0).getName());
    ArrayList<Document> mine = ok((s, e) -> documents.getDocuments(context(), 1, s, e));
    assertEquals("Lease.pdf", mine.get(0).getName());
  }

  @Test
  public void noticesArePagedNewestFirst() {
    NoticeBoardRepository notices = new NoticeBoardRepository();
    MessageParams params = new MessageParams(3, 1, "", "", "", "");
    PagedResult<NoticeBoard> first = ok((s, e) -> notices.getNoticeBoards(context(), 3, params, s, e));
    assertEquals(12, first.getTotalCount());
    assertEquals(3, first.getItems().size());
    assertEquals("Holiday hours", first.getItems().get(0).getSubject());
    params.setPageNumber(2);
    PagedResult<NoticeBoard> second = ok((s, e) -> notices.getNoticeBoards(context(), 3, params, s, e));
    assertEquals("Fire alarm test", second.getItems().get(0).getSubject());
    ArrayList<NoticeFileAttachment> files = ok((s, e) -> notices.getNoticeAttachments(context(), 3, "113", s, e));
    assertEquals("application/pdf", files.get(0).getType());
  }

  @Test
  public void retailersAndLinksAreImagesWithAddresses() throws Exception {
    RetailerData retailers = ok((s, e) -> new RetailerLoader().load(context(), s, e));
    assertEquals(Integer.valueOf(200), retailers.getState());
    assertEquals("", retailers.getRetailers().get(1).getWeb());

    LinksModel links = ApiClientProvider.getRetrofit(context()).create(LinksApi.class).getLandmarkLinkImages().execute().body();
    assertEquals(200, links.getState());
    assertEquals("https://council.example", links.getData().get(0).getWebUrl());
  }
}
