/*
 * Wraps a list of retailers together with a state code. Both start as null, and state is a boxed
 * Integer, so it stays null if it is never set.
 */
package com.melrerex.residentapp.Data.Model.Retail;

import java.util.List;

public class RetailerData {
    List<Retailer> retailers;
    Integer state;

    public List<Retailer> getRetailers() {
        return retailers;
    }

    public Integer getState() {
        return state;
    }

    public void setRetailers(final List<Retailer> retailers) {
        this.retailers = retailers;
    }

    public void setState(final Integer state) {
        this.state = state;
    }
}
