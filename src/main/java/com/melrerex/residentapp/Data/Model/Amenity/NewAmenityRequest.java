/*
 * Gathers the data of an amenity booking (calendar id and name, a date, one or more time slots,
 * fee and payment settings, and a comment) and turns some of it into display or request strings.
 * The int flags are read through isFeeEnable and isMultiSlotEnable, which treat only the value 1
 * as on. The object is a Parcelable so it can move between screens, and writeToParcel and the
 * Parcel constructor share one field order. A static Stripe account id sits outside that order and
 * is shared by all instances.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.DateFormatter;

public class NewAmenityRequest implements Parcelable {
    private int calendarId;
    private String calendarName;
    private Date date;
    /**
     * Starts as an empty list, so the join helpers return an empty string before setTime is
     * called.
     */
    private List<String> time = new ArrayList<>();
    private String stripeEnable = "";
    private String payPalEnable = "";
    private int calendarFee;
    private int calendarFeeEnable;
    private String calendarFeeCurency;
    private int multiSlot;
    private String comment;
    private int cash_payment;
    /**
     * Static, so every instance reads the same value; it is not written to the parcel.
     */
    private static String stripeAccountId = "1";

    public int getCalendarFee() {
        return calendarFee;
    }


    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateFormattedString() {
        return DateFormatter.format(date);
    }

    /**
     * Uses a fixed pattern of four-digit year, two-digit month and two-digit day joined by
     * hyphens, independent of the default pattern used by getDateFormattedString.
     */
    public String getDateString() {
        return DateFormatter.format(this.date, "yyyy-MM-dd");
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public void setStripeEnable(String stripeEnable) {
        this.stripeEnable = stripeEnable;
    }

    public String getStripeEnable() {
        return stripeEnable;
    }

    public void setPayPalEnable(String payPalEnable) {
        this.payPalEnable = payPalEnable;
    }

    public String getPayPalEnable() {
        return payPalEnable;
    }

    public void setCalendarFeeEnable(int calendarFeeEnable) {
        this.calendarFeeEnable = calendarFeeEnable;
    }

    /**
     * Only 1 counts as enabled; 0, 2 or any other value reads as disabled.
     */
    public boolean isFeeEnable() {
        return this.calendarFeeEnable == 1;
    }

    /**
     * Adds the amount and a space only when the fee is non-zero: fee 25 with currency EUR gives
     * "25 EUR", and fee 0 gives just "EUR".
     */
    public String getFeeString() {
        return (calendarFee != 0 ? Integer.toString(calendarFee) + " " : "") + calendarFeeCurency;
    }

    public void setCalendarFee(int calendarFee) {
        this.calendarFee = calendarFee;
    }

    public String getCalendarFeeCurency() {
        return calendarFeeCurency;
    }

    public void setCalendarFeeCurency(String calendarFeeCurency) {
        this.calendarFeeCurency = calendarFeeCurency;
    }

    public void setMultiSlot(int multiSlot) {
        this.multiSlot = multiSlot;
    }

    public boolean isMultiSlotEnable() {
        return this.multiSlot == 1;
    }

    /**
     * Joins with commas and no spaces; for example, slots 09:00 and 10:00 give 09:00,10:00.
     */
    public String getTimeListPostValue() {
        return TextUtils.join(",", time);
    }

    /**
     * Same slots, one per line, for display.
     */
    public String getTimeListString() {
        return TextUtils.join("\n", time);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setCash_payment(int cash_payment) {
        this.cash_payment = cash_payment;
    }

    public int getCash_payment() {
        return cash_payment;
    }

    public static void setStripeAccountId(String stripeAccountId) {
        NewAmenityRequest.stripeAccountId = stripeAccountId;
    }

    public static String getStripeAccountId() {
        return stripeAccountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.calendarId);
        dest.writeString(this.calendarName);
        dest.writeString(this.stripeEnable);
        dest.writeString(this.payPalEnable);
        dest.writeInt(this.calendarFee);
        dest.writeInt(this.calendarFeeEnable);
        dest.writeString(this.calendarFeeCurency);
        dest.writeInt(this.multiSlot);
        dest.writeStringList(this.time);
        dest.writeString(this.comment);
        dest.writeInt(this.cash_payment);
        // A null date is written as -1, and the constructor turns -1 back into null. The date goes
        // last here, so it must also be read last.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
    }

    public NewAmenityRequest() {
    }

    protected NewAmenityRequest(Parcel in) {
        this.calendarId = in.readInt();
        this.calendarName = in.readString();
        this.stripeEnable = in.readString();
        this.payPalEnable = in.readString();
        this.calendarFee = in.readInt();
        this.calendarFeeEnable = in.readInt();
        this.calendarFeeCurency = in.readString();
        this.multiSlot = in.readInt();
        // createStringArrayList pairs with writeStringList above and returns an ArrayList.
        this.time = in.createStringArrayList();
        this.comment = in.readString();
        this.cash_payment = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
    }

    public static final Parcelable.Creator<NewAmenityRequest> CREATOR = new Parcelable.Creator<NewAmenityRequest>() {
        @Override
        public NewAmenityRequest createFromParcel(Parcel source) {
            return new NewAmenityRequest(source);
        }

        @Override
        public NewAmenityRequest[] newArray(int size) {
            return new NewAmenityRequest[size];
        }
    };
}
