/*
 * Keeps a single user record in Realm. parseJson fills a User from JSON, and save replaces all
 * stored User rows with it in one transaction. get returns a detached copy of the first row or
 * null, and delete clears them.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

import io.realm.Realm;
import io.realm.RealmObject;

import org.json.JSONObject;

public class User extends RealmObject {
    private int id;
    private String name;
    private String group;
    private int old;
    private String role;

    public User() {
        this.group = "";
        this.id = 0;
        this.name = "";
        this.old = 0;
        this.role = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Unlike Building.get, this catches no RealmException, so one raised by the query reaches the
     * caller.
     */
    public static User get() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // A copy, as the stored row cannot be read once this Realm is closed.
            User stored = realm.where(User.class).findFirst();
            return stored != null ? realm.copyFromRealm(stored) : null;
        }
    }

    public static void save(User user) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                // Cleared first so only this user remains after the copy.
                inRealm.delete(User.class);
                inRealm.copyToRealm(user);
            });
        }
    }

    /**
     * Missing keys give 0 for id and old and an empty string for name, group and role; nothing is
     * stored.
     */
    public static void parseJson(User user, JSONObject json) {
        user.setId(json.optInt("id", 0));
        user.setName(json.optString("name"));
        user.setGroup(json.optString("group"));
        user.setOld(json.optInt("old", 0));
        user.setRole(json.optString("role"));
    }

    public static void delete() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                inRealm.delete(User.class);
            });
        }
    }
}
