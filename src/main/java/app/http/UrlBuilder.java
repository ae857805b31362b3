package app.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UrlBuilder {

  private Uri.Builder builder;

  public UrlBuilder() {
    builder = new Uri.Builder();
    builder.scheme("https").authority("api.service.example").appendPath("v1");
  }

  public UrlBuilder(int version) {
    String url = "v" + version;
    builder = new Uri.Builder();
    builder.scheme("https").authority("api.service.example").appendPath(url);
  }

  public UrlBuilder addQueryParam(String key, String value) {
    builder.appendQueryParameter(key, value);
    return this;
  }

  public String build() {
    return builder.build().toString();
  }


  public UrlBuilder appendPath2(String path, String... args) {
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
   * Every method returns its argument unchanged, null included.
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
