/*
 * Holds one booking token, an integer id paired with a string, and lets it move between Android
 * components as a Parcelable. writeToParcel writes the id and then the token, and CREATOR rebuilds
 * an instance through the protected Parcel constructor, which reads them back in the same order.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

import android.os.Parcel;
import android.os.Parcelable;

public class AmenityBookingToken implements Parcelable {

    private int id;
    private String token;

    public AmenityBookingToken(int id, String token) {
        this.id = id;
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.token);
    }

    /**
     * Reads in exactly the order writeToParcel writes, int first and string second; swapping
     * either side would misread the data.
     */
    protected AmenityBookingToken(Parcel in) {
        this.id = in.readInt();
        this.token = in.readString();
    }

    public static final Parcelable.Creator<AmenityBookingToken> CREATOR = new Parcelable.Creator<AmenityBookingToken>() {
        @Override
        public AmenityBookingToken createFromParcel(Parcel source) {
            return new AmenityBookingToken(source);
        }

        @Override
        public AmenityBookingToken[] newArray(int size) {
            return new AmenityBookingToken[size];
        }
    };
}
