/*
 * Holds one community announcement whose id is fixed at construction and whose text fields are
 * filled afterwards by parseJson. The stored date is a yyyy-MM-dd string, reformatted for display
 * on request.
 */
package com.melrerex.residentapp.Data.Model.Community;

import org.json.JSONObject;

import util.DateFormatter;
import util.JsonUtils;

public class Anouncement {
  private String detail;
  private String date;
  private String subject;
  private int id;

  public Anouncement(int id) {
    this.id = id;
  }

  public static void parseJson(Anouncement item, JSONObject json) {
    item.subject = JsonUtils.getString("subject", json);
    item.detail = JsonUtils.getString("detail", json);
    item.date = JsonUtils.getString("date", json);
  }

  public String getDate() {
    return date;
  }

  /**
   * The default display form puts the date in day/month/year order with slashes.
   */
  public String getDateParseWithFormat() {
    return getDateParseWithFormat("dd/MM/yyyy");
  }

  public String getDateParseWithFormat(String format) {
    return DateFormatter.format(DateFormatter.parse(date, "yyyy-MM-dd"), format);
  }

  public String getDetail() {
    return detail;
  }

  public int getId() {
    return id;
  }

  public String getSubject() {
    return subject;
  }
}
