package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.auth.SignInApi;
import app.http.ApiClient;
import app.http.UrlBuilder;
import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;
import stubserver.StubServer;

/** Runs the app's API calls against the stand-in server, which it starts once for the whole run. */
public final class Api {
  public static final String USER = "ann.lee";
  public static final String PASSWORD = "harbour-view";

  /** A call of the app's API, handed the callbacks to report through. */
  @SuppressWarnings("rawtypes")
  public interface Call {
    void start(SuccessCallback success, ErrorCallback error);
  }

  private static final class Outcome<T> {
    T value;
    Exception error;
    boolean done;
  }

  private Api() {}

  /** Points the app at the server; one server serves every test of the run. */
  public static void startServer() throws Exception {
    // Reset even when the server is already running, because each test has an application of its
    // own.
    newClient();
    // The lock and the check make every test in the process share a single server.
    synchronized (System.class) {
      if (System.getProperty(UrlBuilder.SERVER_PROPERTY) == null) {
        System.setProperty(UrlBuilder.SERVER_PROPERTY, StubServer.startOnFreePort().baseUrl());
      }
    }
  }

  /**
   * ApiClient keeps the context of its first use for the whole process, as an app has one; each
   * test has an application of its own, so the client is made anew for it.
   */
  public static void newClient() throws Exception {
    // Clearing the private static "instance" makes the next use build a client with the current
    // context.
    java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  public static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** Takes the device off its network, as the app sees it. */
  public static void goOffline() {
    // With no active network info the app sees no connection.
    shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
  }

  /** Starts the server if need be and signs the resident in. */
  public static void signIn(String user, String password) throws Exception {
    startServer();
    ok((s, e) -> new SignInApi().signIn(context(), user, password, s, e));
  }

  /** Waits on the main looper until the call reports back. */
  @SuppressWarnings("unchecked")
  private static <T> Outcome<T> await(Call call) {
    Outcome<T> outcome = new Outcome<>();
    // The callbacks may run only while the main looper is idled below.
    call.start(value -> {
      outcome.value = (T) value;
      outcome.done = true;
    }, error -> {
      outcome.error = error;
      outcome.done = true;
    });
    // Gives up after 20 seconds of real time; the sleep gives background threads time to answer.
    long end = System.currentTimeMillis() + 20000;
    while (!outcome.done && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // The interrupt flag is restored and the wait goes on until the call reports back or the
        // deadline passes.
        Thread.currentThread().interrupt();
      }
    }
    if (!outcome.done) {
      fail("The call did not report back");
    }
    return outcome;
  }

  public static <T> T ok(Call call) {
    Outcome<T> outcome = await(call);
    if (outcome.error != null) {
      // The call's error is kept as the cause.
      throw new AssertionError("The call failed", outcome.error);
    }
    return outcome.value;
  }

  public static Exception fails(Call call) {
    // A call that succeeded leaves error null, which fails the assertion.
    Exception error = await(call).error;
    assertNotNull("The call should have failed", error);
    return error;
  }
}
