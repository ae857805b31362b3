package util;

import org.json.JSONObject;

public class JsonUtils {

    /** The key's value as text; "" when the key is missing or JSON null. */
    public static String getString(String key, JSONObject json) {
        // isNull is true both for a missing key and for JSON null, so the text "null" is never
        // returned.
        if (json == null || json.isNull(key)) {
            return "";
        }
        // Non-string values come back as text, e.g. 5 gives "5".
        return json.optString(key);
    }
}
