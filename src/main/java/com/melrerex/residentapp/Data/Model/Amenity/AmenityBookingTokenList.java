/*
 * Collects booking tokens in an ordered list that can be iterated, indexed and passed between
 * components as a Parcelable. Tokens are appended with addAmenityBookingToken. The parcel carries
 * only the list and delegates each element to AmenityBookingToken.CREATOR. A static key string
 * sits beside the list; every instance shares it and it is not written to the parcel.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmenityBookingTokenList implements Parcelable, Iterable<AmenityBookingToken> {
    private static String key = "";

    List<AmenityBookingToken> list;

    public AmenityBookingTokenList() {
        list = new ArrayList<>();
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String key) {
        AmenityBookingTokenList.key = key;
    }

    public void addAmenityBookingToken(AmenityBookingToken newTab) {
        list.add(newTab);
    }

    @Override
    public Iterator<AmenityBookingToken> iterator() {
        return list.iterator();
    }

    public int count() {
        return list.size();
    }

    /**
     * Returns the backing list itself, so changes made through it show up in count, getToken and
     * iteration.
     */
    public List<AmenityBookingToken> getList() {
        return list;
    }

    /**
     * The index must be in 0..count()-1, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public AmenityBookingToken getToken(int index) {
        return list.get(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    protected AmenityBookingTokenList(Parcel in) {
        this.list = in.createTypedArrayList(AmenityBookingToken.CREATOR);
    }

    public static final Parcelable.Creator<AmenityBookingTokenList> CREATOR = new Parcelable.Creator<AmenityBookingTokenList>() {
        @Override
        public AmenityBookingTokenList createFromParcel(Parcel source) {
            return new AmenityBookingTokenList(source);
        }

        @Override
        public AmenityBookingTokenList[] newArray(int size) {
            return new AmenityBookingTokenList[size];
        }
    };
}
