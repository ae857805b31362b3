package app.http;

import m3.u_2;

/**
 * Extends u_2 so it can be passed wherever ApiClient hands request errors to callbacks.
 */
public class RequestError extends u_2 {

  public RequestError() {
    super();
  }
}
