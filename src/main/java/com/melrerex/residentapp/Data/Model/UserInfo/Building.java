/*
 * Persists one building record with Realm and maps it from a JSON object. parseJson fills a
 * caller-supplied Building in place, save replaces every stored Building row with a copy of it in
 * one transaction, get reads back a detached copy of the first row, and delete clears the table.
 * Each static method opens the default Realm and closes it when done. Resident.save also clears
 * and rewrites these rows when it stores a resident with its building.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;

import org.json.JSONObject;

public class Building extends RealmObject {
    private int id;
    private String address;
    private String name;
    private String photo;
    private String postcode;
    private String state;
    private String suburb;
    /**
     * Neither constructor sets this, so it stays null until setIdentify or parseJson assigns it.
     */
    private String identify;
    private String wCode;

    public Building() {
        this.wCode = "";
        this.address = "";
        this.id = 0;
        this.name = "";
        this.photo = "";
        this.postcode = "";
        this.state = "";
        this.suburb = "";
    }

    /**
     * wCode starts empty here as well, and identify stays null.
     */
    public Building(String address, int id, String name, String photo, String postcode, String state, String suburb) {
        this.wCode = "";
        this.address = address;
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.postcode = postcode;
        this.state = state;
        this.suburb = suburb;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Reads postcode from the field, as it has no getter; state "AB" and postcode "1234" give "AB
     * 1234".
     */
    public String getAddressStateAndPostCode() {
        return getState() + " " + postcode;
    }

    public String getAddressOnly() {
        return getAddress() + ", " + getSuburb();
    }

    /**
     * For address "1 Main St", suburb "Town", state "AB" and postcode "1234" the result is "1 Main
     * St, Town AB 1234"; a null part prints as "null".
     */
    public String getFullAddress() {
        return getAddress() + ", " + getSuburb() + " " + getState() + " " + postcode;
    }

    /**
     * Callers must handle two kinds of empty result: null when no row is stored, and a new blank
     * Building when the query throws a RealmException.
     */
    public static Building get() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // A copy, as the stored row cannot be read once this Realm is closed.
            Building stored = realm.where(Building.class).findFirst();
            return stored != null ? realm.copyFromRealm(stored) : null;
        } catch (RealmException e) {
            return new Building();
        }
    }

    public static void save(Building building) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                // Clearing first, in the same transaction, leaves exactly one stored building
                // after the copy.
                inRealm.delete(Building.class);
                inRealm.copyToRealm(building);
            });
        }
    }

    public String getwCode() {
        return wCode;
    }

    public void setwCode(String wCode) {
        this.wCode = wCode;
    }

    /**
     * Overwrites these fields of result from json and stores nothing. A missing key gives 0 for id
     * and an empty string for each text field, as optInt and optString default. The whole JSON is
     * written to the error log first.
     */
    public static void parseJson(Building result, JSONObject json) {
        Log.e("check_building", json.toString());
        result.setId(json.optInt("id"));
        result.setName(json.optString("name"));
        result.setAddress(json.optString("address"));
        result.setPhoto(json.optString("photo"));
        result.setState(json.optString("state"));
        result.setSuburb(json.optString("suburb"));
        result.setIdentify(json.optString("identify"));
        result.setPostcode(json.optString("postcode"));
        result.setwCode(json.optString("wCode"));
    }

    /**
     * Removes every Building row in one transaction; Resident rows are left in place.
     */
    public static void delete() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                inRealm.delete(Building.class);
            });
        }
    }
}
