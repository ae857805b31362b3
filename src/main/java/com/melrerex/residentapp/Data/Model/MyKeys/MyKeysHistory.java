/*
 * Holds one history entry for a key: the key id, sign-in and sign-out timestamp strings, contact,
 * company, reason and other text, a nullable back value and two AttachmentFile objects. It is
 * Parcelable so that MyKeys can carry a list of them. The timestamps are kept as the strings that
 * were set. Each of the four date and time getters parses added or finish with DateFormatter on
 * every call and returns either formatted text or an empty string. Writing and reading must keep
 * the same field order.
 */
package com.melrerex.residentapp.Data.Model.MyKeys;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;

import java.util.Date;

import util.DateFormatter;

public class MyKeysHistory implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyKeysHistory> CREATOR = new Parcelable.Creator<MyKeysHistory>() {
        @Override
        public MyKeysHistory createFromParcel(Parcel source) {
            return new MyKeysHistory(source);
        }

        @Override
        public MyKeysHistory[] newArray(int size) {
            return new MyKeysHistory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.keyID);
        dest.writeString(this.added);
        dest.writeString(this.finish);
        dest.writeString(this.contact);
        dest.writeString(this.company);
        dest.writeString(this.reason);
        dest.writeString(this.number);
        dest.writeString(this.due);
        dest.writeString(this.expiry);
        // back is boxed and may be null, so a 0 byte marks null and a 1 byte is followed by the
        // int. The Parcel constructor branches on the same byte.
        if (this.back == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.back);
        }
        // writeParcelable records each attachment together with its class name, so a null
        // attachment can be written. The reader must supply a class loader that can find
        // AttachmentFile.
        dest.writeParcelable(this.signIn, flags);
        dest.writeParcelable(this.signOut, flags);
    }

    public MyKeysHistory() {
    }

    protected MyKeysHistory(Parcel in) {
        this.id = in.readInt();
        this.keyID = in.readInt();
        this.added = in.readString();
        this.finish = in.readString();
        this.contact = in.readString();
        this.company = in.readString();
        this.reason = in.readString();
        this.number = in.readString();
        this.due = in.readString();
        this.expiry = in.readString();
        if (in.readByte() == 0) {
            this.back = null;
        } else {
            this.back = in.readInt();
        }
        // Uses AttachmentFile's class loader so the class named in the parcel can be resolved when
        // it is read back.
        this.signIn = in.readParcelable(AttachmentFile.class.getClassLoader());
        this.signOut = in.readParcelable(AttachmentFile.class.getClassLoader());
    }

    private int id;
    private int keyID;
    private String contact;

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    public int getKeyID() {
        return keyID;
    }

    public String getReason() {
        return reason;
    }

    private String company, reason, number, due, expiry;

    /**
     * added is parsed as an ISO-style timestamp with a zone offset, such as
     * 2020-01-31T09:05:00+10:00; if DateFormatter.parse returns null the result is an empty
     * string.
     */
    public String getSignInDate() {
        Date signInDate = DateFormatter.parse(added, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (signInDate != null) {
            return DateFormatter.format(signInDate);
        }
        return "";
    }

    /**
     * Same parse and format as getSignInDate, but reads finish, the sign-out timestamp. It returns
     * an empty string whenever DateFormatter.parse returns null.
     */
    public String getSignOutDate() {
        Date signOutDate = DateFormatter.parse(finish, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (signOutDate != null) {
            return DateFormatter.format(signOutDate);
        }
        return "";
    }

    /**
     * Parses added with the same pattern as getSignInDate but formats it with h:mma instead of the
     * one-argument default, so only the time of day is shown. It returns an empty string when
     * parsing yields null.
     */
    public String getSignInTime() {
        Date signIn = DateFormatter.parse(added, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (signIn != null) {
            return DateFormatter.format(signIn, "h:mma");
        }
        return "";
    }

    /**
     * Time-of-day counterpart of getSignOutDate; it reads finish and falls back to an empty string
     * in the same way.
     */
    public String getSignOutTime() {
        Date signOut = DateFormatter.parse(finish, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (signOut != null) {
            return DateFormatter.format(signOut, "h:mma");
        }
        return "";
    }

    private String added, finish;
    private Integer back;
    private AttachmentFile signIn, signOut;

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setBack(Integer back) {
        this.back = back;
    }

    public void setSignIn(AttachmentFile signIn) {
        this.signIn = signIn;
    }

    public void setSignOut(AttachmentFile signOut) {
        this.signOut = signOut;
    }

}
