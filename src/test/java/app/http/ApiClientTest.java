/*
 * Sends real HTTP requests from ApiClient to a local MockWebServer and checks the method, token
 * header, body, multipart layout and timeout handling. setUp saves token-1 before the client is
 * fetched, and each request is expected to carry it in the Mba header. One AtomicReference
 * receives both successes and errors. Tests reset it to null before each further request.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attachment.ImageAttachment;
import app.core.UserPreferences;
import app.error.TimedOutException;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
  private MockWebServer server;
  private ApiClient client;
  /**
   * Holds whatever either callback delivers. Null means nothing has arrived yet.
   */
  private final AtomicReference<Object> result = new AtomicReference<>();

  @Before
  public void setUp() throws Exception {
    server = new MockWebServer();
    server.start();
    Context context = RuntimeEnvironment.getApplication();
    UserPreferences.saveAccessToken(context, "token-1");
    testsupport.Api.newClient();
    client = ApiClient.getInstance(context);
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private Object awaitResult(long seconds) throws InterruptedException {
    long end = System.currentTimeMillis() + seconds * 1000;
    // Polls every 20 ms, idling Robolectric's main looper each time so posted callbacks get to
    // run. It returns null once the deadline passes.
    while (result.get() == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return result.get();
  }

  private RecordedRequest send(String method, String body) throws Exception {
    // Each send queues exactly one reply, so one recorded request is expected per call.
    server.enqueue(new MockResponse().setBody("{\"state\":200}"));
    String url = server.url("/v1/x").toString();
    switch (method) {
      // The same sink takes both success and error. A failed request therefore shows up as a
      // mismatch against the expected body below.
      case "GET": client.getRequest(url, new HashMap<>(), result::set, result::set); break;
      case "POST": client.postRequest(url, new HashMap<>(), body, result::set, result::set); break;
      case "PUT": client.putRequest(url, new HashMap<>(), body, result::set, result::set); break;
      // Any method name other than the three above falls through to DELETE.
      default: client.deleteRequest(url, new HashMap<>(), body, result::set, result::set);
    }
    assertEquals("{\"state\":200}", awaitResult(10));
    return server.takeRequest();
  }

  @Test
  public void eachMethodSendsTheTokenAndTheBody() throws Exception {
    RecordedRequest get = send("GET", null);
    assertEquals("GET", get.getMethod());
    assertEquals("token-1", get.getHeader("Mba"));
    for (String method : new String[] {"POST", "PUT"}) {
      // Reset so awaitResult waits for this request's reply instead of returning the previous one.
      result.set(null);
      // The é checks that the body is sent as UTF-8, since it is read back with readUtf8.
      RecordedRequest request = send(method, "{\"a\":\"é\"}");
      assertEquals(method, request.getMethod());
      assertEquals("token-1", request.getHeader("Mba"));
      assertEquals("{\"a\":\"é\"}", request.getBody().readUtf8());
    }
    // Volley sends no body with a DELETE.
    result.set(null);
    RecordedRequest delete = send("DELETE", "{}");
    assertEquals("DELETE", delete.getMethod());
    assertEquals("token-1", delete.getHeader("Mba"));
  }

  @Test
  public void multipartCarriesTheTokenFieldsAndFilesUnderItsBoundary() throws Exception {
    server.enqueue(new MockResponse().setBody("ok"));
    MultipartBuilder form = new MultipartBuilder().addField("detail", "Leak");
    Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    form.addFile("attachments", new ImageAttachment(bitmap, "a.png", "image/png").toPart());
    java.util.Map<String, String> headers = new HeaderBuilder().build();
    // This Content-Type is not what the server sees: the request carries the form's boundary
    // instead, as asserted below.
    headers.put("Content-Type", "multipart/form-data; charset=UTF-8");
    client.postMultipart(server.url("/v1/m").toString(), headers, form, result::set, result::set);
    assertEquals("ok", awaitResult(10));

    RecordedRequest request = server.takeRequest();
    assertEquals("token-1", request.getHeader("Mba"));
    assertEquals("multipart/form-data; boundary=" + form.getBoundary(), request.getHeader("Content-Type"));
    // ISO-8859-1 maps each byte to one char, so the PNG's binary bytes survive intact for the
    // string checks.
    String body = request.getBody().readString(java.nio.charset.StandardCharsets.ISO_8859_1);
    assertTrue(body.contains("name=\"detail\"\r\n\r\nLeak\r\n"));
    assertTrue(body.contains("name=\"attachments\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n\u0089PNG"));
    // The body must finish with the closing boundary, which is the boundary followed by two
    // dashes.
    assertTrue(body.endsWith("--" + form.getBoundary() + "--\r\n"));
  }

  @Test
  public void aTimeoutReachesTheCallerAsTimedOutException() throws Exception {
    // The client waits 30 s, then 60 s on its one retry, before it gives up.
    server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
    // Two silent replies are queued, one for the first try and one for the retry. The 120 s wait
    // below covers the 90 s that both take together.
    server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
    client.getRequest(server.url("/v1/slow").toString(), new HashMap<>(), result::set, result::set);
    assertTrue(awaitResult(120) instanceof TimedOutException);
  }
}
