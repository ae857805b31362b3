/*
 * Holds one resident's profile and carries it between Android components as a Parcelable. Every
 * field starts at "" or 0, and setters fill it one field at a time. writeToParcel and the
 * protected Parcel constructor must list the 24 fields in the same order for CREATOR to rebuild
 * the profile. Two derived getters build display text: one joins first and last name into a full
 * name, and the other uses a Context to pick a localized tenant or owner label from type.
 */
package com.melrerex.residentapp.Data.Model.Profile;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrerex.pellicano.R;

public class Profile implements Parcelable {
    /**
     * Parcelable requires this; it rebuilds a profile from a Parcel or sizes an array of profiles.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
    /**
     * The empty-string and zero defaults keep getters from returning null on a new profile. They
     * can still return null after a setter is given null, or after a null string is written to a
     * parcel and read back.
     */
    private String added = "";
    private String apartment = "";
    private int building = 0;
    private String email = "";
    private String emergency = "";
    private String emergencyPhone = "";
    private String fax = "";
    private String firstName = "";
    private int id = 0;
    private String lastName = "";
    private int login = 0;
    private String main = "";
    private int member = 0;
    private String memberText = "";
    private String mobile = "";
    private String name = "";
    private String phone = "";
    private String photo = "";
    private String secondNumber = "";
    private int state = 0;
    private int type = 0; // 1 = tenant, anything else = owner
    private String typeText = "";
    private String updated = "";
    private String username = "";

    public Profile() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them, using readInt or readString to
     * match each field's type. A new field must go in at the same position on both sides, or every
     * later value shifts into the wrong field.
     */
    protected Profile(Parcel in) {
        id = in.readInt();
        login = in.readInt();
        building = in.readInt();
        apartment = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        mobile = in.readString();
        fax = in.readString();
        secondNumber = in.readString();
        email = in.readString();
        type = in.readInt();
        photo = in.readString();
        member = in.readInt();
        main = in.readString();
        emergency = in.readString();
        emergencyPhone = in.readString();
        added = in.readString();
        state = in.readInt();
        updated = in.readString();
        username = in.readString();
        name = in.readString();
        typeText = in.readString();
        memberText = in.readString();
    }

    public String getAdded() {
        return added;
    }

    public String getApartment() {
        return apartment;
    }

    public int getBuilding() {
        return building;
    }

    /**
     * The Context is used only to resolve string resources. A type of exactly 1 picks the tenant
     * label, and every other value, including the default 0, picks the owner label.
     */
    public String getCurrentResidentStatusString(Context context) {
        return this.type == 1 ? context.getString(R.string.profile_status_tenant) : context.getString(R.string.profile_status_owner);
    }

    public String getEmail() {
        return email;
    }

    public String getEmergency() {
        return emergency;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the two parts with a single space and does no trimming. First name "Ana" with an empty
     * last name gives "Ana ", a new profile gives " ", and a null part appears as the text "null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLogin() {
        return login;
    }

    public String getMain() {
        return main;
    }

    public int getMember() {
        return member;
    }

    public String getMemberText() {
        return memberText;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the separately stored name field; getFullName does not use it, and it is not derived
     * from firstName or lastName.
     */
    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSecondNumber() {
        return secondNumber;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUsername() {
        return username;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setBuilding(int building) {
        this.building = building;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergency(String emergency) {
        this.emergency = emergency;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setMember(int member) {
        this.member = member;
    }

    /**
     * The value is stored in memberText, which getMemberText returns and which is the last field
     * written to the parcel.
     */
    public void setMemberText(String memberInfo) {
        this.memberText = memberInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSecondNumber(String secondNumber) {
        this.secondNumber = secondNumber;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 24 fields in a fixed order; the flags argument does not change what is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(login);
        dest.writeInt(building);
        dest.writeString(apartment);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeString(fax);
        dest.writeString(secondNumber);
        dest.writeString(email);
        dest.writeInt(type);
        dest.writeString(photo);
        dest.writeInt(member);
        dest.writeString(main);
        dest.writeString(emergency);
        dest.writeString(emergencyPhone);
        dest.writeString(added);
        dest.writeInt(state);
        dest.writeString(updated);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(typeText);
        dest.writeString(memberText);
    }
}
