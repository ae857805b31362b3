/*
 * Describes one bookable amenity for a building: its name, booking flags, fee settings, payment
 * options and an optional nested Attributes object holding the terms text and payment-provider
 * strings. Flags and settings are plain ints filled through setters. The class is a Parcelable so
 * a category can be handed between screens. writeToParcel and the Parcel constructor must list the
 * same fields in the same order, and Attributes is nested through writeParcelable and
 * readParcelable.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AmenityCategory implements Parcelable {

    int id;
    int building;
    String name;
    /**
     * Integer flag set by setTerms; it is separate from the terms text, which getTerms() reads
     * from attributes.
     */
    int terms;
    int manual;
    int multislot;
    int status;
    int fee;
    int feeEnabled;
    int cash_payment;
    int cfmMail;
    int cfmMailManager;
    int statusBooking;
    String feeCurrency;
    String stripeAccountId = "";
    Attributes attributes;
    ArrayList<AttachmentAmenity> attachmentAmenities = new ArrayList<>();

    public AmenityCategory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBuilding(int building) {
        this.building = building;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTerms(int terms) {
        this.terms = terms;
    }

    public void setManual(int manual) {
        this.manual = manual;
    }

    public void setMultislot(int multislot) {
        this.multislot = multislot;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMultislot() {
        return multislot;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setStatusBooking(int newStatusBooking) {
        statusBooking = newStatusBooking;
    }

    public void setFeeEnabled(int feeEnabled) {
        this.feeEnabled = feeEnabled;
    }

    public int getFeeEnabled() {
        return feeEnabled;
    }

    public int getCash_payment() {
        return cash_payment;
    }

    public void setCash_payment(int cash_payment) {
        this.cash_payment = cash_payment;
    }

    public void setCfmMail(int cfmMail) {
        this.cfmMail = cfmMail;
    }

    public void setCfmMailManager(int cfmMailManager) {
        this.cfmMailManager = cfmMailManager;
    }

    public String getStripeAccountId() {
        return stripeAccountId;
    }

    public void setStripeAccountId(String stripeAccountId) {
        this.stripeAccountId = stripeAccountId;
    }

    /**
     * Returns the terms text from attributes, not the int terms field. It gives an empty string
     * when attributes is unset or carries no terms, so callers need no null check.
     */
    public String getTerms() {
        return attributes == null || attributes.getTerms() == null ? "" : attributes.getTerms();
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public ArrayList<AttachmentAmenity> getAttachmentAmenities() {
        return attachmentAmenities;
    }

    public void setAttachmentAmenities(ArrayList<AttachmentAmenity> attachmentAmenities) {
        this.attachmentAmenities = attachmentAmenities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout: id, building, name, terms, manual, multislot,
     * status, statusBooking, feeEnabled, fee, feeCurrency, cash_payment, cfmMail, cfmMailManager,
     * then attributes. statusBooking comes before feeEnabled and fee, which is not the order the
     * fields are declared in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.building);
        dest.writeString(this.name);
        dest.writeInt(this.terms);
        dest.writeInt(this.manual);
        dest.writeInt(this.multislot);
        dest.writeInt(this.status);
        dest.writeInt(this.statusBooking);
        dest.writeInt(this.feeEnabled);
        dest.writeInt(this.fee);
        dest.writeString(this.feeCurrency);
        dest.writeInt(this.cash_payment);
        dest.writeInt(this.cfmMail);
        dest.writeInt(this.cfmMailManager);
        // writeParcelable records the class name with the data, which lets readParcelable rebuild
        // Attributes, or return null when attributes was null.
        dest.writeParcelable(this.attributes, flags);
    }

    /**
     * Must read in the same order writeToParcel writes; adding a field means inserting it at the
     * matching position in both methods.
     */
    protected AmenityCategory(Parcel in) {
        this.id = in.readInt();
        this.building = in.readInt();
        this.name = in.readString();
        this.terms = in.readInt();
        this.manual = in.readInt();
        this.multislot = in.readInt();
        this.status = in.readInt();
        this.statusBooking = in.readInt();
        this.feeEnabled = in.readInt();
        this.fee = in.readInt();
        this.feeCurrency = in.readString();
        this.cash_payment = in.readInt();
        this.cfmMail = in.readInt();
        this.cfmMailManager = in.readInt();
        // Uses the Attributes class loader so the nested Parcelable's CREATOR can be found when
        // unparcelling.
        this.attributes = in.readParcelable(Attributes.class.getClassLoader());
    }

    public static final Parcelable.Creator<AmenityCategory> CREATOR = new Parcelable.Creator<AmenityCategory>() {
        @Override
        public AmenityCategory createFromParcel(Parcel source) {
            return new AmenityCategory(source);
        }

        @Override
        public AmenityCategory[] newArray(int size) {
            return new AmenityCategory[size];
        }
    };

    /**
     * Extra per-category settings: the terms text, an optional fix value, and PayPal and Stripe
     * strings that default to empty. The object is parcelled as a unit inside AmenityCategory.
     */
    public static class Attributes implements Parcelable {
        String terms;
        /**
         * Boxed Integer so the value can be absent; a presence byte keeps null intact across
         * parcelling.
         */
        Integer fix;
        String paypal = "";
        String stripe = "";

        public Attributes() {
        }

        public void setFix(Integer fix) {
            this.fix = fix;
        }

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public String getPaypal() {
            return paypal;
        }

        public void setPaypal(String paypal) {
            this.paypal = paypal;
        }

        public String getStripe() {
            return stripe;
        }

        public void setStripe(String stripe) {
            this.stripe = stripe;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.terms);
            // Parcel has no nullable int, so a marker byte comes before the value. When fix is
            // null only 0 is written; when fix is 7, 1 is written followed by 7.
            if (this.fix == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.fix);
            }
            dest.writeString(this.paypal);
            dest.writeString(this.stripe);
        }

        protected Attributes(Parcel in) {
            this.terms = in.readString();
            // Reads the marker byte first and only then the int, mirroring the writer; a 0 marker
            // leaves fix null and reads no int.
            this.fix = in.readByte() == 0 ? null : in.readInt();
            this.paypal = in.readString();
            this.stripe = in.readString();
        }

        public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel source) {
                return new Attributes(source);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };
    }
}
