package app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of a JSON request; the map is mutable, as ApiClient adds the token to it.
 */
public class HeaderBuilder {

  /**
   * Each call builds a new map, so adding to it affects only that request.
   */
  public Map<String, String> build() {
    Map<String, String> headers = new HashMap<>();
    headers.put("Content-Type", "application/json; charset=utf-8");
    headers.put("Accept", "application/json");
    return headers;
  }
}
