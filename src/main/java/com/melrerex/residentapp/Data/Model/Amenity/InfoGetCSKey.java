/*
 * Holds the data of one booking: calendar id, chosen slot strings, email and URL. Every field
 * starts empty instead of null. The static currentBooking instance is a single mutable object, so
 * whatever one caller sets is what every later reader of it sees.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

import java.util.ArrayList;

public class InfoGetCSKey {
    public static InfoGetCSKey currentBooking = new InfoGetCSKey();

    private String calendarId = "";
    private ArrayList<String> slots = new ArrayList<>();
    private String email = "";
    private String url = "";

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public ArrayList<String> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<String> slots) {
        this.slots = slots;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
