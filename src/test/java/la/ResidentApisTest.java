package la;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Api.context;
import static testsupport.Api.ok;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melrerex.residentapp.Data.Model.Community.Anouncement;
import com.melrerex.residentapp.Data.Model.Profile.Profile;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import announcement.AnnouncementApi;
import app.attachment.ImageAttachment;
import models.Weather;
import push.PushTokenApi;
import settings.SettingsApi;
import testsupport.Api;
import weather.WeatherApi;

@RunWith(RobolectricTestRunner.class)
public class ResidentApisTest {

  @Before
  public void signIn() throws Exception {
    Api.signIn("tom.ng", "level-eight");
  }

  @Test
  public void theDashboardsDataComesFromTheBuilding() {
    Weather weather = ok((s, e) -> new WeatherApi().getWeather(context(), Building.get(), s, e));
    assertEquals("Partly cloudy", weather.status);
    assertEquals("24", weather.temperature);

    ArrayList<String> features = ok((s, e) -> new SettingsApi().getFeatureList(context(), 3, s, e));
    assertEquals(13, features.size());
    assertEquals("maintenance", features.get(0));

    Anouncement newest = ok((s, e) -> new AnnouncementApi().getLatest(context(), 3, null, s, e));
    assertEquals(5, newest.getId());
    assertEquals("Pool reopens", newest.getSubject());
    assertNull(ok((s, e) -> new AnnouncementApi().getLatest(context(), 3, 5, s, e)));

    ok((s, e) -> new PushTokenApi().register(context(), "device-token", s, e));
  }

  @Test
  public void profileEditsAndANewPhotoAreSeenInTheNextRead() throws Exception {
    ProfileRepository profiles = new ProfileRepository();
    Profile profile = ok((s, e) -> profiles.load(context(), s, e));
    assertEquals("803", profile.getApartment());
    profile.setMobile("0400 999 000");
    ok((s, e) -> profiles.save(context(), profile, s, e));
    assertEquals("0400 999 000", ((Profile) ok((s, e) -> profiles.load(context(), s, e))).getMobile());

    Bitmap photo = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
    String url = ok((s, e) -> profiles.updatePhoto(context(), new ImageAttachment(photo, "me.png", "image/png"), s, e));
    assertEquals(url, ((Profile) ok((s, e) -> profiles.load(context(), s, e))).getPhoto());
    try (InputStream in = new URL(url).openStream()) {
      assertTrue(in.readAllBytes().length > 8);
    }
  }
}
