/*
 * Builds API URLs on an Android Uri.Builder. The scheme and host come from server(), followed by a
 * version segment such as v1; path segments and query parameters are then added through chained
 * calls, and build() renders the string. appendPath fills @name placeholder segments with its
 * extra arguments, in order.
 */
package app.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UrlBuilder {

  private Uri.Builder builder;

  /**
   * The system property that points the app at another API server, e.g. http://127.0.0.1:8080;
   * unset on a device, where the given hosts are used.
   */
  public static final String SERVER_PROPERTY = "residentapp.api.server";

  public UrlBuilder() {
    builder = server("api.service.example");
    builder.appendPath("v1");
  }

  /**
   * For example, version 3 gives the path segment v3.
   */
  public UrlBuilder(int version) {
    String url = "v" + version;
    builder = server("api.service.example");
    builder.appendPath(url);
  }

  /** The scheme and host of the API server: the given host unless the property names another. */
  public static Uri.Builder server(String defaultHost) {
    // Only the scheme and encoded authority of the property value are used, so any path in it is
    // dropped.
    String server = System.getProperty(SERVER_PROPERTY);
    if (server == null) {
      return new Uri.Builder().scheme("https").authority(defaultHost);
    }
    Uri uri = Uri.parse(server);
    return new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority());
  }

  public UrlBuilder addQueryParam(String key, String value) {
    builder.appendQueryParameter(key, value);
    return this;
  }

  public String build() {
    return builder.build().toString();
  }


  public UrlBuilder appendPath(String path, String... args) {
    //split path components
    List<String> components = Arrays.asList(path.split("/"));
    List<String> list = new ArrayList<>(Arrays.asList(args));
    for (String part : components) {
      if (part.matches("^\\@[\\w]*$")) { //placeholder
        String el = list.get(0);
        list.remove(0);
        builder.appendPath(el);
      } else {
        builder.appendPath(part);
      }
    }
    return this;

  }


  /**
   * Each method returns its argument unchanged.
   */
  public static class PassThrough {
    public static String passThrough(String source) {
      return source;
    }

    public static String identity(String source) {
      return source;
    }

    public static String asIs(String source) {
      return source;
    }

    public static String unchanged(String source) {
      return source;
    }

    public static String verbatim(String source) {
      return source;
    }

    public static String echo(String source) {
      return source;
    }

    public static String same(String source) {
      return source;
    }

    public static String original(String source) {
      return source;
    }

    public static String raw(String source) {
      return source;
    }

    public static String plain(String source) {
      return source;
    }

    public static String untouched(String source) {
      return source;
    }

    public static String keep(String source) {
      return source;
    }
  }

}
