package app.http;

import com.android.volley.VolleyError;

/**
 * Extends VolleyError so it can be passed wherever ApiClient hands request errors to callbacks.
 */
public class RequestError extends VolleyError {

  public RequestError() {
    super();
  }
}
