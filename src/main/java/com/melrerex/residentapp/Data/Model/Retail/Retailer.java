/*
 * Holds a retailer's image and web strings, which stay null until the setters assign them.
 */
package com.melrerex.residentapp.Data.Model.Retail;

public class Retailer {
    String image;
    String web;

    public String getImage() {
        return image;
    }

    public String getWeb() {
        return web;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setWeb(final String web) {
        this.web = web;
    }
}
