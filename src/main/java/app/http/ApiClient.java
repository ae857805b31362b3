package app.http;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import app.core.Logger;
import app.core.UserPreferences;

import m3.e_2;
import m3.o_2;
import m3.p_2;
import m3.t_2;
import m3.u_2;
import m3.v_2;

import app.errors.NoConnectionException2;

import n3.k_2;
import n3.l_2;

import app.requests.VolleyMultipartRequest;

/**
 * Process-wide singleton around one request queue. Every request gets the "Mba" header set to the
 * stored access token.
 */
public class ApiClient {
  private static ApiClient instance;
  /**
   * Held statically; the queue itself is built from the application context.
   */
  private static Context appContext;

  private o_2 requestQueue;


  private ApiClient(Context context) {
    appContext = context;
    requestQueue = getRequestQueue();

  }


  private <T> void addToQueue(m3.n_2<T> request) {
    getRequestQueue().a(request);
  }


  /**
   * Created lazily so the queue exists on first use.
   */
  private o_2 getRequestQueue() {
    if (requestQueue == null) {
      requestQueue = l_2.a(appContext.getApplicationContext());
    }
    return requestQueue;
  }


  /**
   * A t_2 error reaches callers as NoConnectionException2; any other error is passed through
   * unchanged.
   */
  private static void forwardError(ErrorCallback errorCallback, u_2 error) {
    if (error instanceof t_2) {
      errorCallback.onError(new NoConnectionException2());
    } else {
      errorCallback.onError(error);
    }
  }


  /**
   * Only the first call's context is used; later contexts are ignored.
   */
  public static synchronized ApiClient getInstance(Context context) {
    if (instance == null) {
      instance = new ApiClient(context);
    }
    return instance;
  }


  public void deleteRequest(String url, Map<String, String> headers, String body, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****DELETE METHOD request url : " + url);
    Logger.getInstance().logStrings("****DELETE METHOD request body : " + body);

    Logger logger = Logger.getInstance();
    if (body != null) {
      logger.logStrings("****DELETE METHOD request data : " + body.toString());
    } else {
      logger.logStrings("****DELETE METHOD request data : null");
    }


    // Method code 3 is used for DELETE here, 0 for GET, 1 for POST and 2 for PUT.
    m3.n_2<String> request = new k_2(
        3,
        url,
        new p_2.b_2<String>() {
          @Override
          public void a(String response) {
            Logger.getInstance().logStrings("****DELETE METHOD request success response : " + response);
            successCallback.onSuccess(response);
          }
        },
        new p_2.a_2() {
          public void a(u_2 error) {
            Logger.getInstance().logStrings("****DELETE METHOD request error response : " + error.getMessage());
            if (error instanceof t_2) {
              errorCallback.onError(new NoConnectionException2());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {
      @Override
      protected p_2<String> F(m3.k_2 response) {
        Logger.getInstance().logInts(response.a);
        Logger.getInstance().logObject(response.b);
        return super.F(response);
      }

      @Override
      public Map<String, String> n() {
        // Writes into the caller's headers map, so that map must be mutable and is changed for the
        // caller too.
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }

      @Override
      public byte[] j() {
        try {
          // A null body sends no content; otherwise it is encoded as UTF-8.
          return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
          v_2.f("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{body, "utf-8"});
          return null;
        }
      }
    };
    // 30000 ms timeout with the same settings on every request except multipart.
    request.J(new e_2(30000, 1, 1));
    addToQueue(request);
  }


  public void getRequest(String url, Map<String, String> headers, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****GET METHOD request url : " + url);
    m3.n_2<String> request = new k_2(
        0,
        url,
        new p_2.b_2<String>() {
          @Override
          public void a(String s) {
            Logger.getInstance().logStrings("****GET METHOD request success response" + url + " : " + s);
            successCallback.onSuccess(s);
          }
        },
        new p_2.a_2() {
          public void a(u_2 error) {
            Logger.getInstance().logWithException("****GET METHOD request error response : ", error);
            if (error instanceof t_2) {
              errorCallback.onError(new NoConnectionException2());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {
      @Override
      public Map<String, String> n() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }
    };
    request.J(new e_2(30000, 1, 1));
    addToQueue(request);
  }


  public void postRequest(String url, Map<String, String> headers, String body, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****POST METHOD request url : " + url);
    Logger.getInstance().logStrings("****POST METHOD request body : " + body);
    Logger logger = Logger.getInstance();
    if (body != null) {
      logger.logStrings("****POST METHOD request data : " + body.toString());
    } else {
      logger.logStrings("****POST METHOD request data : null");
    }


    m3.n_2<String> request = new k_2(
        1,
        url,
        new p_2.b_2<String>() {
          @Override
          public void a(String response) {
            Logger.getInstance().logStrings("****POST METHOD request success response : " + response);
            successCallback.onSuccess(response);
          }
        },
        new p_2.a_2() {
          public void a(u_2 error) {
            Logger.getInstance().logStrings("****POST METHOD request error response : " + error.getMessage());
            if (error instanceof t_2) {
              errorCallback.onError(new NoConnectionException2());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {
      @Override
      protected p_2<String> F(m3.k_2 response) {
        Logger.getInstance().logInts(response.a);
        Logger.getInstance().logObject(response.b);
        return super.F(response);
      }

      @Override
      public Map<String, String> n() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }

      @Override
      public byte[] j() {
        try {
          return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
          v_2.f("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{body, "utf-8"});
          return null;
        }
      }
    };
    request.J(new e_2(30000, 1, 1));
    addToQueue(request);
  }


  public void postMultipart(String url, Map<String, String> headers, MultipartBuilder multipartBuilder, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****POST METHOD request url : " + url);
    try {
      // Logs the text form without file parts; a failure to build it does not stop the request.
      Logger.getInstance().logStrings("****POST METHOD request body : " + multipartBuilder.toText());
    } catch (IOException ignored) {
    }

    m3.n_2<String> request = new VolleyMultipartRequest(
        appContext,
        1,
        url,
        headers,
        multipartBuilder,
        successCallback::onSuccess,
        error -> ApiClient.forwardError(errorCallback, error)
    );
    // Multipart uploads get 300000 ms, ten times the normal timeout.
    request.J(new e_2(300000, 1, 1));
    addToQueue(request);
  }

  public void putRequest(String url, Map<String, String> headers, String body, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****PUT METHOD request url : " + url);
    Logger.getInstance().logStrings("****PUT METHOD request body : " + body);
    m3.n_2<String> request = new k_2(
        2,
        url,
        new p_2.b_2<String>() {
          @Override
          public void a(String s) {
            Logger.getInstance().logStrings("****PUT METHOD request success response" + url + " : " + s);
            successCallback.onSuccess(s);
          }
        },
        new p_2.a_2() {
          public void a(u_2 error) {
            Logger.getInstance().logWithException("****PUT METHOD request error response : ", error);
            if (error instanceof t_2) {
              errorCallback.onError(new NoConnectionException2());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {

      @Override
      public Map<String, String> n() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }

      @Override
      public byte[] j() {
        try {
          return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
          v_2.f("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{body, "utf-8"});
          return null;
        }
      }
    };
    request.J(new e_2(30000, 1, 1));
    addToQueue(request);
  }

  public interface SuccessCallback {
    void onSuccess(String data);
  }

  public interface ErrorCallback {
    void onError(Exception e);
  }

}
