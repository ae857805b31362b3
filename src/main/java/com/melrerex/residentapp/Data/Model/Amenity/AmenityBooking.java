/*
 * Mutable holder of one booking. Its fields are set through setters with no checks and stay null
 * or zero until set.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

import java.util.Date;

/**
 * One of the resident's amenity bookings; the token is what cancelling it needs.
 */
public class AmenityBooking {
    private String id;
    private String name;
    /**
     * A number, unlike the identifiers here held as strings.
     */
    private int calendar;
    /**
     * The day is held as a java.util.Date and the time of day apart as a string, so the two are
     * set separately.
     */
    private Date date;
    private String time;
    private String statusText;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
