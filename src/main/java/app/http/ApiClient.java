/*
 * Sends GET, POST, PUT, DELETE and multipart POST requests through one shared Volley request
 * queue, and reports each outcome to the caller's SuccessCallback or ErrorCallback. getInstance
 * creates the single client on its first call and keeps that call's context, and the queue is
 * built from the context's application context. The string requests add an "Mba" header holding
 * the current access token and log their URL and response. Every request hands a Volley
 * TimeoutError to the error callback as TimedOutException.
 */
package app.http;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import app.core.Logger;
import app.core.UserPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import app.error.TimedOutException;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.requests.VolleyMultipartRequest;

public class ApiClient {
  private static ApiClient instance;
  /**
   * Static so that the anonymous request subclasses can read the access token through it; it is
   * set by the one constructor call that getInstance makes.
   */
  private static Context appContext;

  /**
   * Filled in the constructor via getRequestQueue and reused for every request after that.
   */
  private RequestQueue requestQueue;


  private ApiClient(Context context) {
    appContext = context;
    requestQueue = getRequestQueue();

  }


  private <T> void addToQueue(com.android.volley.Request<T> request) {
    getRequestQueue().add(request);
  }


  /**
   * Builds the queue from the application context rather than the passed context, so the queue is
   * tied to the application's lifetime.
   */
  private RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
    }
    return requestQueue;
  }


  /**
   * A TimeoutError reaches callers as TimedOutException; any other error is passed through
   * unchanged.
   */
  private static void forwardError(ErrorCallback errorCallback, VolleyError error) {
    if (error instanceof TimeoutError) {
      errorCallback.onError(new TimedOutException());
    } else {
      errorCallback.onError(error);
    }
  }


  /**
   * Synchronized so that two threads cannot both create a client. Later calls ignore their context
   * argument and return the first instance.
   */
  public static synchronized ApiClient getInstance(Context context) {
    if (instance == null) {
      instance = new ApiClient(context);
    }
    return instance;
  }


  /**
   * The body is sent as UTF-8 and may be null for an empty body. headers must be a non-null,
   * mutable map, because the token is put into it.
   */
  public void deleteRequest(String url, Map<String, String> headers, String body, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****DELETE METHOD request url : " + url);
    Logger.getInstance().logStrings("****DELETE METHOD request body : " + body);

    Logger logger = Logger.getInstance();
    if (body != null) {
      logger.logStrings("****DELETE METHOD request data : " + body);
    } else {
      logger.logStrings("****DELETE METHOD request data : null");
    }


    com.android.volley.Request<String> request = new StringRequest(
        com.android.volley.Request.Method.DELETE,
        url,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            Logger.getInstance().logStrings("****DELETE METHOD request success response : " + response);
            successCallback.onSuccess(response);
          }
        },
        new Response.ErrorListener() {
          public void onErrorResponse(VolleyError error) {
            Logger.getInstance().logStrings("****DELETE METHOD request error response : " + error.getMessage());
            if (error instanceof TimeoutError) {
              errorCallback.onError(new TimedOutException());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {
      // Logs the status code and raw bytes, then leaves decoding of the body string to
      // StringRequest.
      @Override
      protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Logger.getInstance().logInts(response.statusCode);
        Logger.getInstance().logObject(response.data);
        return super.parseNetworkResponse(response);
      }

      // The token is looked up when Volley asks for the headers, not when deleteRequest is called.
      // The entry is written into the caller's map, which keeps it afterwards.
      @Override
      public Map<String, String> getHeaders() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }

      // A null body yields no bytes. The UnsupportedEncodingException must be caught because
      // getBytes(String) declares it.
      @Override
      public byte[] getBody() {
        try {
          return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
          VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{body, "utf-8"});
          return null;
        }
      }
    };
    // Each attempt may wait 30 000 ms, while the retry count and backoff stay at Volley's
    // defaults.
    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    addToQueue(request);
  }


  /**
   * GET sends no body, but the caller's headers map is still written to for the token.
   */
  public void getRequest(String url, Map<String, String> headers, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****GET METHOD request url : " + url);
    com.android.volley.Request<String> request = new StringRequest(
        com.android.volley.Request.Method.GET,
        url,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String s) {
            Logger.getInstance().logStrings("****GET METHOD request success response" + url + " : " + s);
            successCallback.onSuccess(s);
          }
        },
        new Response.ErrorListener() {
          public void onErrorResponse(VolleyError error) {
            Logger.getInstance().logWithException("****GET METHOD request error response : ", error);
            if (error instanceof TimeoutError) {
              errorCallback.onError(new TimedOutException());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {
      @Override
      public Map<String, String> getHeaders() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }
    };
    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    addToQueue(request);
  }


  /**
   * Follows the same shape as deleteRequest, with POST: a UTF-8 body, the token header, and status
   * logging before parsing.
   */
  public void postRequest(String url, Map<String, String> headers, String body, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****POST METHOD request url : " + url);
    Logger.getInstance().logStrings("****POST METHOD request body : " + body);
    Logger logger = Logger.getInstance();
    if (body != null) {
      logger.logStrings("****POST METHOD request data : " + body);
    } else {
      logger.logStrings("****POST METHOD request data : null");
    }


    com.android.volley.Request<String> request = new StringRequest(
        com.android.volley.Request.Method.POST,
        url,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            Logger.getInstance().logStrings("****POST METHOD request success response : " + response);
            successCallback.onSuccess(response);
          }
        },
        new Response.ErrorListener() {
          public void onErrorResponse(VolleyError error) {
            Logger.getInstance().logStrings("****POST METHOD request error response : " + error.getMessage());
            if (error instanceof TimeoutError) {
              errorCallback.onError(new TimedOutException());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {
      @Override
      protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Logger.getInstance().logInts(response.statusCode);
        Logger.getInstance().logObject(response.data);
        return super.parseNetworkResponse(response);
      }

      @Override
      public Map<String, String> getHeaders() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }

      @Override
      public byte[] getBody() {
        try {
          return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
          VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{body, "utf-8"});
          return null;
        }
      }
    };
    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    addToQueue(request);
  }


  /**
   * The request body comes from multipartBuilder through VolleyMultipartRequest. The logged text
   * leaves out file contents.
   */
  public void postMultipart(String url, Map<String, String> headers, MultipartBuilder multipartBuilder, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****POST METHOD request url : " + url);
    // A failure while rendering the log text is swallowed, so logging does not stop the upload.
    try {
      Logger.getInstance().logStrings("****POST METHOD request body : " + multipartBuilder.toText());
    } catch (IOException ignored) {
    }

    // Errors go through forwardError, which applies the same TimeoutError mapping as the inline
    // listeners.
    com.android.volley.Request<String> request = new VolleyMultipartRequest(
        appContext,
        com.android.volley.Request.Method.POST,
        url,
        headers,
        multipartBuilder,
        successCallback::onSuccess,
        error -> ApiClient.forwardError(errorCallback, error)
    );
    // Uploads get 300 000 ms per attempt, ten times the limit of the string requests.
    request.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    addToQueue(request);
  }

  /**
   * PUT sends a UTF-8 body like postRequest but does not override response parsing, so no status
   * code is logged.
   */
  public void putRequest(String url, Map<String, String> headers, String body, SuccessCallback successCallback, ErrorCallback errorCallback) {
    Logger.getInstance().logStrings("****PUT METHOD request url : " + url);
    Logger.getInstance().logStrings("****PUT METHOD request body : " + body);
    com.android.volley.Request<String> request = new StringRequest(
        com.android.volley.Request.Method.PUT,
        url,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String s) {
            Logger.getInstance().logStrings("****PUT METHOD request success response" + url + " : " + s);
            successCallback.onSuccess(s);
          }
        },
        new Response.ErrorListener() {
          public void onErrorResponse(VolleyError error) {
            Logger.getInstance().logWithException("****PUT METHOD request error response : ", error);
            if (error instanceof TimeoutError) {
              errorCallback.onError(new TimedOutException());
            } else {
              errorCallback.onError(error);
            }
          }
        }
    ) {

      @Override
      public Map<String, String> getHeaders() {
        headers.put("Mba", UserPreferences.getAccessToken(appContext));
        return headers;
      }

      @Override
      public byte[] getBody() {
        try {
          return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
          VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{body, "utf-8"});
          return null;
        }
      }
    };
    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    addToQueue(request);
  }

  /**
   * Receives the response body as decoded by StringRequest.
   */
  public interface SuccessCallback {
    void onSuccess(String data);
  }

  /**
   * Receives TimedOutException for timeouts and the original VolleyError otherwise.
   */
  public interface ErrorCallback {
    void onError(Exception e);
  }

}
