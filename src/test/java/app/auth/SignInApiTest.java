/*
 * Clears stored preferences and signs in with the test account. It then checks that the access
 * token is saved and that the user, resident, building and weather code are filled from the reply.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;

import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;
import com.melrerex.residentapp.Data.Model.UserInfo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.UserPreferences;
import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class SignInApiTest {

  @Test
  public void signingInKeepsTheTokenAndStoresTheResident() throws Exception {
    // Clearing first means hasAccessToken can only be true because this sign-in saved the token.
    UserPreferences.clearPreferences(context());
    Api.signIn(Api.USER, Api.PASSWORD);
    assertTrue(UserPreferences.hasAccessToken(context()));
    assertEquals(12, User.get().getId());
    assertEquals("1204", Resident.get().getApartment());
    assertEquals("Harbour View Towers", Resident.get().getBuilding().getName());
    assertEquals("SYD", Building.get().getwCode());
    // The photo URL points at the local test server, so only its prefix is checked.
    assertTrue(Resident.get().getPhoto().startsWith("http://127.0.0.1:"));
  }
}
