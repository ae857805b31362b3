/*
 * Holds one business directory entry filled through setters, and maps category codes to localized
 * titles. Category codes are string constants. getTitleForType turns a code into a label from the
 * app's string resources, and getFullAddress joins the stored address parts into one display line.
 */
package com.melrerex.residentapp.Data.Model.BusinessDirectory;

import android.content.Context;

import com.melrerex.pellicano.R;

public class BusinessDirectory {
  public static final String ALL = "all";
  public static final String FOOD = "0";
  public static final String TRADE = "1";
  public static final String SHOP = "2";
  public static final String SCHOOL = "3";
  public static final String BANK = "4";
  public static final String MEDICAL = "5";
  public static final String LIBRARY = "6";
  public static final String AUTO = "7";
  public static final String COMMUNITY = "8";

  private String contact;
  private String address;
  private String suburb;
  private String state;
  private String email;
  private String phone;
  private String mobile;
  private String website;
  private int type;
  private String postCode;
  private String name;
  private int id;
  private String detail;
  private int building;

  /**
   * Only FOOD, TRADE and SHOP have their own title; ALL, every other constant and any unknown
   * string fall to the other-category string. A null type throws NullPointerException, because a
   * Java switch on a null String does.
   */
  public static String getTitleForType(Context context, String type) {
    switch (type) {
      case FOOD: return context.getString(R.string.business_directory_category_food);
      case TRADE: return context.getString(R.string.business_directory_category_trade);
      case SHOP: return context.getString(R.string.business_directory_category_shop);
      default: return context.getString(R.string.business_directory_category_other);
    }
  }

  public String getEmail() {
    return email;
  }

  /**
   * Skips null parts but keeps separators: a comma follows address only when address is set, and
   * the space between suburb and post code is always added. For example address "12 High St",
   * suburb "Northside" and post code "3000" give "12 High St,Northside 3000"; with all three null
   * the result is a single space.
   */
  public String getFullAddress() {
    StringBuilder full = new StringBuilder();
    full.append(address != null ? address + "," : "");
    full.append(suburb != null ? suburb : "");
    full.append(" ");
    full.append(postCode != null ? postCode : "");
    return full.toString();
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBuilding(int building) {
    this.building = building;
  }


  public void setContact(String contact) {
    this.contact = contact;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setEmail(String email) {
    this.email = email;
  }


  public void setId(int id) {
    this.id = id;
  }


  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setName(String name) {
    this.name = name;
  }


  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setPostCode(String postCode) {
    this.postCode = postCode;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setSuburb(String suburb) {
    this.suburb = suburb;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setWebsite(String website) {
    this.website = website;
  }
}
