/*
 * Stores a resident's profile with Realm together with its linked Building. parseJson fills a
 * Resident in place from a JSON object without touching its building. save replaces the stored
 * Resident and Building rows with it in one transaction, and get reads back the first stored row.
 * delete clears residents only, so the stored building outlives it.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;

import org.json.JSONObject;

import util.JsonUtils;

public class Resident extends RealmObject {
    private int id;
    private String apartment;
    /**
     * Link to a Building object; save writes it through copyToRealm along with the resident.
     */
    private Building building;
    private String email;
    private String firstName;
    private String lastName;
    private String mobile;
    private String phone;
    private String photo;
    private String secondary;
    private String username;

    /**
     * Starts with a new blank Building, so getBuilding is not null on a resident built this way.
     */
    public Resident() {
        this.id = 0;
        this.apartment = "";
        this.building = new Building();
        this.email = "";
        this.firstName = "";
        this.lastName = "";
        this.mobile = "";
        this.phone = "";
        this.photo = "";
        this.secondary = "";
        this.username = "";
    }

    public Resident(int id, String apartment, Building building, String email, String firstName, String lastName, String mobile, String phone, String photo, String secondary, String username) {
        this.id = id;
        this.apartment = apartment;
        this.building = building;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.phone = phone;
        this.photo = photo;
        this.secondary = secondary;
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Only lastName is null-checked. First name "Ann" with a null last name gives "Ann ", while a
     * null firstName prints as "null".
     */
    public String getFullDisplayName() {
        return firstName + " " + (lastName != null? lastName : "");
    }

    /**
     * Returns the first stored row, or null if there is none; a RealmException from the query
     * yields a new blank Resident instead.
     */
    public static Resident get() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(Resident.class).findFirst();
        } catch (RealmException e) {
            return new Resident();
        }
    }

    /**
     * Fills result in place and stores nothing; building is left unchanged, so the caller sets it
     * separately.
     */
    public static void parseJson(Resident result, JSONObject json) {
        result.setApartment(JsonUtils.getString("apartment", json));
        result.setFirstName(JsonUtils.getString("first_name", json));
        result.setEmail(JsonUtils.getString("email", json));
        result.setUsername(JsonUtils.getString("username", json));
        result.setSecondary(JsonUtils.getString("secondary", json));
        result.setMobile(JsonUtils.getString("mobile", json));
        // A missing phone key gives null here, not an empty string.
        result.setPhone(json.optString("phone", null));
        // photo is read only when it is a JSON object, taking its url field; otherwise the earlier
        // photo value stays.
        if (json.optJSONObject("photo") != null)
            result.setPhoto(json.optJSONObject("photo").optString("url"));
        // id falls back to 0 when the key is absent.
        result.setId(json.optInt("id", 0));
        result.setLastName(JsonUtils.getString("last_name", json));
    }

    /**
     * copyToRealm stores the resident's Building too, in place of the Building rows before, so
     * that one row of each stays.
     */
    public static void save(Resident resident) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                inRealm.delete(Resident.class);
                inRealm.delete(Building.class);
                inRealm.copyToRealm(resident);
            });
        }
    }

    /**
     * Building rows are kept, so Building.get still returns the last stored building after this.
     */
    public static void delete() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                inRealm.delete(Resident.class);
            });
        }
    }
}
