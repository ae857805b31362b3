package com.melrerex.residentapp.Data.Model.Amenity;

import java.util.ArrayList;

/**
 * Plain data holder with no parceling. The static instance is shared by every caller.
 */
public class InfoGetCSKey {
    /**
     * Mutable and shared app-wide, so one caller's setters change what every other reader sees.
     */
    public static InfoGetCSKey currentBooking = new InfoGetCSKey();

    /**
     * Fields default to empty values, so getters return "" or an empty list before anything is
     * set.
     */
    private String c = "";
    private ArrayList<String> s = new ArrayList<>();
    private String email = "";
    private String url = "";

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public ArrayList<String> getS() {
        return s;
    }

    public void setS(ArrayList<String> s) {
        this.s = s;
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
