/*
 * A Volley request that uploads a MultipartBuilder body and returns the reply body as a String.
 * Volley calls getHeaders, getBodyContentType and getBody while sending, parseNetworkResponse off
 * the main thread, and deliverResponse to pass the text to the listener.
 */
package app.requests;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import app.core.UserPreferences;
import app.http.MultipartBuilder;

/**
 * Sends a MultipartBuilder's body with its boundary, the stored token in the "Mba" header, and
 * hands the reply on as text.
 */
public class VolleyMultipartRequest extends Request<String> {
  private final Context context;
  private final Map<String, String> headers;
  private final MultipartBuilder multipartBuilder;
  private final Response.Listener<String> listener;

  public VolleyMultipartRequest(Context context, int method, String url, Map<String, String> headers,
                                MultipartBuilder multipartBuilder, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
    super(method, url, errorListener);
    this.context = context;
    this.headers = headers;
    this.multipartBuilder = multipartBuilder;
    this.listener = listener;
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    // The caller's map is copied, so the entries added below never change it.
    Map<String, String> result = new HashMap<>(headers);
    // The content type must name this builder's boundary, whatever the caller's headers say.
    result.put("Content-Type", getBodyContentType());
    // The token is read from UserPreferences each time headers are built, so a token stored after
    // construction is still used.
    result.put("Mba", UserPreferences.getAccessToken(context));
    return result;
  }

  @Override
  public String getBodyContentType() {
    return "multipart/form-data; boundary=" + multipartBuilder.getBoundary();
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    try {
      return multipartBuilder.toByteArray();
    } catch (IOException e) {
      // Volley's getBody may only throw AuthFailureError, so an IOException from building the body
      // is wrapped in one.
      throw new AuthFailureError("The multipart body could not be built", e);
    }
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response) {
    // The charset comes from the reply's Content-Type header, with UTF-8 when it names none.
    String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  protected void deliverResponse(String response) {
    listener.onResponse(response);
  }
}
