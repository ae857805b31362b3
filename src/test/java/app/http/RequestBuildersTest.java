package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attachment.MessageParams;

@RunWith(RobolectricTestRunner.class)
public class RequestBuildersTest {

  private static String text(MultipartBuilder form) throws Exception {
    return new String(form.toByteArray(), StandardCharsets.ISO_8859_1);
  }

  @Test
  public void multipartWritesFieldsAsGivenThenFilesAndTheClosingBoundary() throws Exception {
    MultipartBuilder form = new MultipartBuilder().addField("detail", "Leak+in%20sink, 50% \u6f0f\u6c34").addField("fax", null);
    form.addFile("photo", new MultipartBuilder.FilePart("a.jpg", new byte[] {1, 2, 3}, "image/jpeg"));
    form.addFile("scan", new MultipartBuilder.FilePart("b.bin", new byte[] {4}, null));
    String b = form.getBoundary();
    String body = new String(form.toByteArray(), StandardCharsets.UTF_8);
    assertTrue(body.contains("--" + b + "\r\nContent-Disposition: form-data; name=\"detail\"\r\n\r\nLeak+in%20sink, 50% \u6f0f\u6c34\r\n"));
    assertTrue(body.contains("name=\"fax\"\r\n\r\n\r\n"));
    assertTrue(body.contains("--" + b + "\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"a.jpg\"\r\n"
        + "Content-Type: image/jpeg\r\n\r\n\u0001\u0002\u0003\r\n"));
    // Without a content type the part's headers still end with a blank line.
    assertTrue(body.contains("name=\"scan\"; filename=\"b.bin\"\r\n\r\n\u0004\r\n"));
    assertTrue(body.indexOf("name=\"detail\"") < body.indexOf("name=\"photo\""));
    assertTrue(body.endsWith("--" + b + "--\r\n"));
  }

  @Test
  public void severalFilesOfOneFieldAreSentAsAnArrayAndLargeFilesWhole() throws Exception {
    MultipartBuilder form = new MultipartBuilder();
    byte[] big = new byte[2 * 1024 * 1024 + 512 * 1024];
    Arrays.fill(big, (byte) 'x');
    form.addFile("attachments", new MultipartBuilder.FilePart("1.png", big, "image/png"));
    form.addFile("attachments", new MultipartBuilder.FilePart("2.png", new byte[] {7}, "image/png"));
    String body = text(form);
    assertTrue(body.contains("name=\"attachments[]\"; filename=\"1.png\""));
    assertTrue(body.contains("name=\"attachments[]\"; filename=\"2.png\"\r\nContent-Type: image/png\r\n\r\n\u0007\r\n"));
    int start = body.indexOf("xxx");
    assertEquals(big.length, body.indexOf("\r\n", start) - start);
  }

  @Test
  public void urlBuilderFillsThePlaceholdersInOrderAndAddsTheQuery() {
    String server = System.getProperty(UrlBuilder.SERVER_PROPERTY);
    System.clearProperty(UrlBuilder.SERVER_PROPERTY);
    try {
      checkUrls();
      System.setProperty(UrlBuilder.SERVER_PROPERTY, "http://127.0.0.1:8123");
      assertEquals("http://127.0.0.1:8123/v2/notification", new UrlBuilder(2).appendPath("notification").build());
    } finally {
      if (server == null) {
        System.clearProperty(UrlBuilder.SERVER_PROPERTY);
      } else {
        System.setProperty(UrlBuilder.SERVER_PROPERTY, server);
      }
    }
  }

  private void checkUrls() {
    assertEquals("https://api.service.example/v1/community/7/booking/calendar/3?m=5&y=2024",
        new UrlBuilder().appendPath("community/@buildingId/booking/calendar/@calendarId", "7", "3")
            .addQueryParam("m", "5").addQueryParam("y", "2024").build());
    assertEquals("https://api.service.example/v2/resident/maintenance/7/comment/3",
        new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/@id/comment/@idComment"), "7", "3").build());
  }

  @Test
  public void jsonParamsAndMessageParamsSerialiseTheirValues() throws Exception {
    JSONObject json = new JSONObject(new JsonParams().putInt("calendar", 1).putString("comment", "x")
        .putString("comment", "y").putList("time", Arrays.asList("9:00", "10:00")).toJsonString());
    assertEquals(1, json.getInt("calendar"));
    assertEquals("y", json.getString("comment"));
    assertEquals("10:00", json.getJSONArray("time").getString(1));

    MessageParams params = new MessageParams();
    params.setPageNumber(3);
    params.setFilter("open");
    JSONObject paging = new JSONObject(params.toJson());
    assertEquals(3, paging.getInt("p"));
    assertEquals(10, paging.getInt("s"));
    assertEquals("open", paging.getString("f"));
    assertEquals("", paging.getString("k"));
  }
}
