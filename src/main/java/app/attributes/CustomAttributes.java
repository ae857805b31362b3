/*
 * Keeps a bounded map of string attributes. putAttributes trims each key and value and cuts it to
 * maxKeyLength, then stores it, and counts the entries it drops once maxAttributes distinct keys
 * are held. Every access goes through synchronized methods, and getAttributes returns a read-only
 * snapshot copy.
 */
package app.attributes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.logging.AppLogger;

public class CustomAttributes {
  private final Map<String, String> attributes = new HashMap<>();
  private final int maxAttributes;
  private final int maxKeyLength;

  public CustomAttributes(int maxAttributes, int maxKeyLength) {
    this.maxAttributes = maxAttributes;
    this.maxKeyLength = maxKeyLength;
  }

  /**
   * A null key aborts putAttributes with IllegalArgumentException, and entries stored earlier in
   * that loop stay. Because keys are trimmed, " id " and "id" become the same key.
   */
  private String checkKey(String key) {
    if (key == null) {
      throw new IllegalArgumentException("Custom attribute key must not be null.");
    }
    key = sanitizeValue(key);
    return key;
  }

  public synchronized Map<String, String> getAttributes() {
    return Collections.unmodifiableMap(new HashMap<>(this.attributes));
  }

  /**
   * Keys and values share this limit, so both are cut to maxKeyLength characters after trimming. A
   * null input is returned as null.
   */
  public String sanitizeValue(String input) {
    if (input != null) {
      input = input.trim();
      if (input.length() > this.maxKeyLength) {
        input = input.substring(0, this.maxKeyLength);
      }
    }
    return input;
  }

  public synchronized void putAttributes(Map<String, String> attributes) {
    int ignored = 0;

    for(Map.Entry<String, String> entry : attributes.entrySet()) {
      String key = this.checkKey(entry.getKey());
      // Once the map is full, a new key is refused but an existing key can still be overwritten.
      // For example, with maxAttributes 2 and keys a and b stored, c is ignored while a is
      // replaced.
      boolean canPut = this.attributes.size() < this.maxAttributes || this.attributes.containsKey(key);
      if (canPut) {
        String value = entry.getValue() == null ? "" : this.sanitizeValue(entry.getValue());
        this.attributes.put(key, value);
      } else {
        ++ignored;
      }
    }

    if (ignored > 0) {
      AppLogger.getInstance().warn("Ignored " + ignored + " entries when adding custom keys. Maximum allowable: " + this.maxAttributes);
    }

  }
}
