/*
 * Holds one notification contact for a parcel: name, email address and mobile, flags for SMS and
 * email, the staff name and email, and a sent timestamp string. It is Parcelable so that MyParcels
 * can carry a list of these contacts. Values come in through setters and go out through getStaff
 * and getSent, and the Parcel constructor reads fields back in the order writeToParcel writes
 * them.
 */
package com.melrerex.residentapp.Data.Model.MyParcels;

import android.os.Parcel;
import android.os.Parcelable;

public class MyParcelContact implements Parcelable {

    private int id;
    private int parcelId;
    private String name;
    private String email;
    private String mobile;
    private boolean isSms;
    private boolean isEmail;
    private String staff;
    private String staffEmail;
    private String sent;

    public String getSent() {
        return sent;
    }

    public String getStaff() {
        return staff;
    }

    /**
     * The boolean overload sets the isEmail flag, while the String overload below sets the email
     * address, so the argument type decides which field changes.
     */
    public void setEmail(boolean email) {
        isEmail = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSent(String sent) {
        this.sent = sent;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public void setStaffEmail(String staffEmail) {
        this.staffEmail = staffEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParcelId(int parcelId) {
        this.parcelId = parcelId;
    }

    public void setSms(boolean sms) {
        isSms = sms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parcelId);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.mobile);
        // Each flag goes out as a byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true, so the two methods must stay paired in position.
        dest.writeByte(this.isSms ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmail ? (byte) 1 : (byte) 0);
        dest.writeString(this.staff);
        dest.writeString(this.staffEmail);
        dest.writeString(this.sent);
    }

    public MyParcelContact() {
    }

    protected MyParcelContact(Parcel in) {
        this.id = in.readInt();
        this.parcelId = in.readInt();
        this.name = in.readString();
        this.email = in.readString();
        this.mobile = in.readString();
        this.isSms = in.readByte() != 0;
        this.isEmail = in.readByte() != 0;
        this.staff = in.readString();
        this.staffEmail = in.readString();
        this.sent = in.readString();
    }

    public static final Parcelable.Creator<MyParcelContact> CREATOR = new Parcelable.Creator<MyParcelContact>() {
        @Override
        public MyParcelContact createFromParcel(Parcel source) {
            return new MyParcelContact(source);
        }

        @Override
        public MyParcelContact[] newArray(int size) {
            return new MyParcelContact[size];
        }
    };
}
