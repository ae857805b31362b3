/*
 * Collects key-value pairs through chained put calls and turns them into a JSON object string. A
 * later put with the same key replaces the earlier value.
 */
package app.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonParams {
  private Map<String, Object> params = new HashMap<>();

  public String toJsonString() {
    return new JSONObject(params).toString();
  }

  public JsonParams putInt(String key, int value) {
    params.put(key, value);
    return this;
  }

  public JsonParams putString(String key, String value) {
    params.put(key, value);
    return this;
  }

  public JsonParams putList(String key, List<String> value) {
    params.put(key, value);
    return this;
  }
}
