/*
 * Stores one Version row holding a date in Realm, read back as a detached copy or null.
 */
package com.melrerex.residentapp.Data.Model.UserInfo;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;

public class Version extends RealmObject {
    /**
     * Null until setDayShow is called, since the constructor leaves it unset.
     */
    private Date dayShow;

    public Version() {
    }

    public Date getDayShow() {
        return dayShow;
    }

    public void setDayShow(Date dayShow) {
        this.dayShow = dayShow;
    }

    public static Version get() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // A copy, as the stored row cannot be read once this Realm is closed.
            Version stored = realm.where(Version.class).findFirst();
            return stored != null ? realm.copyFromRealm(stored) : null;
        }
    }

    public static void save(Version version) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(inRealm -> {
                // Removes every earlier row so only the new one remains.
                inRealm.where(Version.class).findAll().deleteAllFromRealm();
                // realm is the same instance that executeTransaction hands in as inRealm, so this
                // copy runs inside the transaction.
                realm.copyToRealm(version);
            });
        }
    }
}
