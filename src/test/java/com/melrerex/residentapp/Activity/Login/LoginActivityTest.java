/*
 * Drives the login screen against a freshly started server with cleared preferences. A correct
 * sign-in stores an access token and opens the dashboard. An empty field or a wrong password keeps
 * the login screen and shows a dialog saying why. A session already stored skips the login screen
 * entirely.
 */
package com.melrerex.residentapp.Activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.UserPreferences;
import testsupport.Api;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private final Host host = new Host();

  @Before
  public void signedOut() throws Exception {
    Api.startServer();
    // Clearing preferences removes any token left by an earlier test, so each test starts signed
    // out.
    UserPreferences.clearPreferences(Api.context());
  }

  private void signIn(String user, String password) {
    Activity login = host.launch(LoginActivity.class);
    ((EditText) login.findViewById(R.id.txtUsername)).setText(user);
    ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
    login.findViewById(R.id.btnLogin).performClick();
    // The screen is read only after settling, so the outcome of the tap is in place first.
    host.settle();
  }

  private static String dialogMessage() {
    // Unlike the dialog helpers in the other screen tests, this one leaves the dialog open.
    return ((TextView) Host.dialog().findViewById(android.R.id.message)).getText().toString();
  }

  @Test
  public void theResidentSignsInToTheDashboard() {
    signIn(Api.USER, Api.PASSWORD);
    assertTrue(UserPreferences.hasAccessToken(Api.context()));
    assertNotNull(host.find(DashboardActivity.class));
  }

  @Test
  public void anEmptyFieldOrAWrongPasswordIsRefused() {
    // An empty password is refused on the screen itself, with the message taken from the app's
    // resources.
    signIn(Api.USER, "");
    assertTrue(host.top() instanceof LoginActivity);
    assertEquals(Api.context().getString(R.string.login_fields_required), dialogMessage());

    ((EditText) host.top().findViewById(R.id.txtPassword)).setText("wrong");
    // Only the password is retyped; the username from the first attempt stays in its field.
    host.top().findViewById(R.id.btnLogin).performClick();
    host.settle();
    assertTrue(host.top() instanceof LoginActivity);
    // This message is compared word for word as the server's own text, not a resource string.
    assertEquals("The username or password is not correct.", dialogMessage());
  }

  @Test
  public void aStoredSessionGoesStraightToTheDashboard() throws Exception {
    // The session is stored without using the screen. Launching login must then pass straight to
    // the dashboard and leave no login activity behind.
    Api.signIn(Api.USER, Api.PASSWORD);
    host.launch(LoginActivity.class);
    assertNotNull(host.find(DashboardActivity.class));
    assertNull(host.find(LoginActivity.class));
  }
}
