/*
 * Drives several API clients through testsupport.Api to check how failures reach the caller: a
 * refused token becomes UnauthorizedError, an error state carries the server's message, a reply
 * that is not JSON gives InvalidResponseException, and a reply missing its list gives
 * JSONException. An offline device gives NoConnectionException, and two list screens launched
 * offline through Host show the no-connection alert. Api.fails waits on the main looper for the
 * error callback and Api.ok for success.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.fails;
import static testsupport.Api.ok;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentsAndFormsActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceList.MaintenanceListActivity;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import java.util.Arrays;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.amenity.AmenityBookingApi;
import app.core.UserPreferences;
import app.error.ErrorMessage;
import app.error.InvalidResponseException;
import app.error.NoConnectionException;
import app.error.UnauthorizedError;
import app.http.UrlBuilder;
import app.maintenance.api.MaintenanceApi;
import app.retail.RetailerLoader;
import parcelapi.ParcelService;
import testsupport.Api;
import testsupport.Host;
import weather.WeatherApi;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

  @Test
  public void aRefusedTokenReachesTheCallerAsUnauthorized() throws Exception {
    Api.startServer();
    // A token the server does not know is stored, so the parcel request is refused.
    UserPreferences.saveAccessToken(context(), "not-a-token");
    Exception error = fails((s, e) -> new ParcelService().fetchParcels(context(), s, e));
    assertTrue(error instanceof UnauthorizedError);
    // resolveMessage turns the error into the app's unauthorized alert text.
    assertEquals(context().getString(R.string.AlertMessageUnathorizeException), ((UnauthorizedError) error).resolveMessage(context()));
  }

  @Test
  public void anotherStateCarriesTheServersMessage() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
    Building nowhere = new Building();
    nowhere.setwCode("XYZ");
    // The server has no weather for this code, and the message it sends back is what
    // resolveMessage returns.
    Exception error = fails((s, e) -> new WeatherApi().getWeather(context(), nowhere, s, e));
    assertEquals("No weather for this place.", ((ErrorMessage) error).resolveMessage(context()));
  }

  @Test
  public void unexpectedRepliesAreReportedOrKeptWithoutACrash() throws Exception {
    // The current server property is kept so the finally block can restore it or clear it.
    String server = System.getProperty(UrlBuilder.SERVER_PROPERTY);
    try (MockWebServer html = new MockWebServer()) {
      // Replies are served in order: HTML for the parcel call, then a bare state-200 object each
      // for the retailer and booking calls.
      html.enqueue(new MockResponse().setBody("<html>Bad gateway</html>"));
      html.enqueue(new MockResponse().setBody("{\"state\":200}"));
      html.enqueue(new MockResponse().setBody("{\"state\":200}"));
      html.start();
      // Setting this property sends the calls below to the local MockWebServer.
      System.setProperty(UrlBuilder.SERVER_PROPERTY, html.url("/").toString());
      Exception error = fails((s, e) -> new ParcelService().fetchParcels(context(), s, e));
      // A body that is not JSON is reported as InvalidResponseException.
      assertTrue(error instanceof InvalidResponseException);
      // A reply without the list it should hold reaches the caller as an error too.
      assertTrue(fails((s, e) -> new RetailerLoader().load(context(), s, e)) instanceof JSONException);
      // A booking the server took without naming its slots is still taken.
      NewAmenityRequest booking = new NewAmenityRequest();
      booking.setDate(new Date());
      booking.setTime(Arrays.asList("10:00 - 12:00"));
      // ok fails the test on any error callback, so a non-null value means the booking went
      // through with building id 3 and a blank Resident.
      assertNotNull(ok((s, e) -> new AmenityBookingApi().submitBookingRequest(context(), 3, new Resident(), new Date(), booking, s, e)));
    } finally {
      // Cleared when it was unset before, so startServer in a later test sets its own server
      // instead of keeping this closed one.
      if (server == null) {
        System.clearProperty(UrlBuilder.SERVER_PROPERTY);
      } else {
        System.setProperty(UrlBuilder.SERVER_PROPERTY, server);
      }
    }
  }

  @Test
  public void aListTabThatCannotLoadShowsTheError() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
    // Offline before launch, so each screen's first load fails.
    Api.goOffline();
    for (Class<? extends Activity> screen : Arrays.asList(DocumentsAndFormsActivity.class, MaintenanceListActivity.class)) {
      new Host().launch(screen);
      Dialog dialog = Host.dialog();
      assertEquals(context().getString(R.string.AlertNoConnection),
          ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
      // Dismissed so this screen's dialog cannot be read again as the next screen's.
      dialog.dismiss();
    }
  }

  @Test
  public void withoutAConnectionNoRequestIsSent() {
    Api.goOffline();
    // Only goOffline is called here; no server is started and no one signs in.
    Exception error = fails((s, e) -> new MaintenanceApi().getCategories(context(), 3, s, e));
    assertTrue(error instanceof NoConnectionException);
  }
}
