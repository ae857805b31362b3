/*
 * Holds one key record (building, apartment, card number, type and location codes with their
 * display texts) plus a list of MyKeysHistory entries, and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel carries no field names. The nested histories are
 * written and read through MyKeysHistory.CREATOR. The no-argument constructor starts with an empty
 * history list so addHistory works at once, and the setters fill in the other fields.
 */
package com.melrerex.residentapp.Data.Model.MyKeys;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyKeys implements Parcelable {

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<MyKeys> CREATOR = new Parcelable.Creator<MyKeys>() {
        @Override
        public MyKeys createFromParcel(Parcel source) {
            return new MyKeys(source);
        }

        @Override
        public MyKeys[] newArray(int size) {
            return new MyKeys[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor mirrors one for one. A new
        // field must be added at the same position in both methods, or every later read shifts
        // onto the wrong value.
        dest.writeInt(this.id);
        dest.writeInt(this.building);
        dest.writeString(this.key);
        dest.writeString(this.apartment);
        dest.writeInt(this.status);
        dest.writeInt(this.cardNumber);
        dest.writeInt(this.type);
        dest.writeInt(this.location);
        dest.writeString(this.desc);
        dest.writeString(this.photo);
        dest.writeString(this.comment);
        dest.writeString(this.owner);
        // isRequest may be null, and writeInt can't carry a null, so a presence byte comes first.
        // A 0 means null and no int follows; a 1 is followed by the value. The constructor reads
        // this byte to decide whether to read an int.
        if (this.isRequest == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isRequest);
        }
        dest.writeString(this.typeText);
        dest.writeString(this.locationText);
        dest.writeTypedList(this.histories);
    }

    protected MyKeys(Parcel in) {
        this.id = in.readInt();
        this.building = in.readInt();
        this.key = in.readString();
        this.apartment = in.readString();
        this.status = in.readInt();
        this.cardNumber = in.readInt();
        this.type = in.readInt();
        this.location = in.readInt();
        this.desc = in.readString();
        this.photo = in.readString();
        this.comment = in.readString();
        this.owner = in.readString();
        if (in.readByte() == 0) {
            this.isRequest = null;
        } else {
            this.isRequest = in.readInt();
        }
        this.typeText = in.readString();
        this.locationText = in.readString();
        // Rebuilds the list element by element with MyKeysHistory.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        this.histories = in.createTypedArrayList(MyKeysHistory.CREATOR);
    }

    /**
     * Appends to the list set up by a constructor; getHistories returns that same list, so callers
     * see the new entry.
     */
    public void addHistory(MyKeysHistory history) {
        this.histories.add(history);
    }

    List<MyKeysHistory> histories;

    public List<MyKeysHistory> getHistories() {
        return histories;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getTypeText() {
        return typeText;
    }

    /**
     * Boxed so it can be null; see the presence byte in writeToParcel.
     */
    Integer isRequest;
    int id;
    int building;
    String key;
    String typeText, locationText;
    int status;
    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public MyKeys() {
        this.histories =new ArrayList<MyKeysHistory>();
    }

    public void setBuilding(int building) {
        this.building = building;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setIsRequest(Integer isRquest) {
        this.isRequest = isRquest;
    }
    String apartment;
    int cardNumber, type, location;
    String desc, photo, comment, owner;

    public String getKey() {
        return key;
    }

    public void setId(int id) {
        this.id = id;
    }

}
