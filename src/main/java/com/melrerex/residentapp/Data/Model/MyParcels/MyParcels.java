/*
 * Holds one parcel delivery record for a building and apartment. It stores the code, addressee,
 * resident, receive/collect/finish timestamps, category, status, signer details, a list of
 * MyParcelContact notifications and a signature AttachmentFile, and makes the record Parcelable.
 * The no-argument constructor starts an empty contacts list that addContact appends to, and
 * setters fill in the rest. Display getters parse the stored timestamp strings with DateFormatter
 * on each call. The staff getters read the first contact, so at least one contact must have been
 * added.
 */
package com.melrerex.residentapp.Data.Model.MyParcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.DateFormatter;

public class MyParcels implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyParcels> CREATOR = new Parcelable.Creator<MyParcels>() {
        @Override
        public MyParcels createFromParcel(Parcel source) {
            return new MyParcels(source);
        }

        @Override
        public MyParcels[] newArray(int size) {
            return new MyParcels[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields, including the contacts list and the signature, go out in a fixed order that the
        // Parcel constructor reads back one for one. A new field must go at the same position in
        // both methods, or every later read shifts.
        dest.writeInt(this.id);
        dest.writeInt(this.building);
        dest.writeString(this.apartment);
        dest.writeString(this.code);
        dest.writeString(this.addressed);
        dest.writeString(this.resident);
        dest.writeString(this.mobile);
        dest.writeString(this.receive);
        dest.writeString(this.collected);
        dest.writeString(this.finish);
        dest.writeInt(this.category);
        dest.writeString(this.location);
        dest.writeInt(this.status);
        dest.writeString(this.comment);
        dest.writeString(this.sigName);
        dest.writeString(this.sigComment);
        dest.writeString(this.sigNumber);
        dest.writeString(this.notified);
        dest.writeInt(this.verified);
        dest.writeInt(this.archived);
        dest.writeString(this.typeText);
        dest.writeInt(this.type);
        // Written element by element through each MyParcelContact's writeToParcel and rebuilt in
        // the constructor with MyParcelContact.CREATOR.
        dest.writeTypedList(this.contacts);
        dest.writeParcelable(this.signature, flags);
    }

    protected MyParcels(Parcel in) {
        this.id = in.readInt();
        this.building = in.readInt();
        this.apartment = in.readString();
        this.code = in.readString();
        this.addressed = in.readString();
        this.resident = in.readString();
        this.mobile = in.readString();
        this.receive = in.readString();
        this.collected = in.readString();
        this.finish = in.readString();
        this.category = in.readInt();
        this.location = in.readString();
        this.status = in.readInt();
        this.comment = in.readString();
        this.sigName = in.readString();
        this.sigComment = in.readString();
        this.sigNumber = in.readString();
        this.notified = in.readString();
        this.verified = in.readInt();
        this.archived = in.readInt();
        this.typeText = in.readString();
        this.type = in.readInt();
        this.contacts = in.createTypedArrayList(MyParcelContact.CREATOR);
        // Uses AttachmentFile's class loader so the class recorded by writeParcelable can be
        // found. A signature that was null when written comes back as null.
        this.signature = in.readParcelable(AttachmentFile.class.getClassLoader());
    }

    public MyParcels() {
        this.contacts =new ArrayList<MyParcelContact>();
    }

    public void addContact(MyParcelContact contact){
        this.contacts.add(contact);
    }

    private int id;
    private int building;
    private String apartment;

    public void setAddressed(String addressed) {
        this.addressed = addressed;
    }

    public String getCode() {
        return code;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setBuilding(int building) {
        this.building = building;
    }

    /**
     * True only when status is exactly 1; for example, a status of 0 or 2 gives false.
     */
    public boolean isDilivered(){
        return status ==1?true:false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;
    private String addressed;
    private String resident;
    private String mobile;
    private String receive;
    private String collected;
    private String finish;
    /**
     * Created empty by the no-argument constructor and filled by addContact; getStaffName and
     * getStaffSendTime read only its first element.
     */
    List<MyParcelContact> contacts;
    private int category;
    private String location;
    private int type;
    private int status;
    private String comment;
    private String sigName;
    private String sigComment;
    private String sigNumber;
    private String notified;
    private String typeText;
    private int verified;
    private int archived;

    public String getComment() {
        return comment;
    }

    public String getSigComment() {
        return sigComment;
    }

    /**
     * Unlike getReceiveDateString there is no null check here, so the result for an unparseable
     * collected value depends on what DateFormatter.format does with null.
     */
    public String getParcelCollectedDateString() {
        return DateFormatter.format(DateFormatter.parse(collected, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
    }

    /**
     * Requires at least one contact: with an empty list, get(0) throws IndexOutOfBoundsException.
     * Staff names on later contacts are never read.
     */
    public String getStaffName() {
        return contacts.get(0).getStaff();
    }

    /**
     * Unlike the other date getters, this parses the first contact's sent value with
     * DateFormatter.parseTimestamp rather than the zone-offset pattern, then applies the default
     * format. Like getStaffName, it needs at least one contact.
     */
    public String getStaffSendTime() {

        return DateFormatter.format(DateFormatter.parseTimestamp(contacts.get(0).getSent()));
    }

    public void setNotified(String notified) {
        this.notified = notified;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResident(String resident) {
        this.resident = resident;
    }

    public String getSigName() {
        return sigName;
    }

    /**
     * Parses receive with the zone-offset pattern and returns an empty string whenever
     * DateFormatter.parse returns null, so the caller always gets a non-null string.
     */
    public String getReceiveDateString() {
        Date receiveData = DateFormatter.parse(receive, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (receiveData != null) {
            return DateFormatter.format(receiveData);
        }
        return "";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setArchived(int archived) {
        this.archived = archived;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSigName(String sigName) {
        this.sigName = sigName;
    }

    public void setSigComment(String sigComment) {
        this.sigComment = sigComment;
    }

    public void setSigNumber(String sigNumber) {
        this.sigNumber = sigNumber;
    }

    AttachmentFile signature;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Requires a signature to have been set. If signature is null, as after the no-argument
     * constructor with no setSignature call, this throws NullPointerException.
     */
    public String getSignatureUrl() {
        return signature.getUrl();
    }

    public void setSignature(AttachmentFile signature) {
        this.signature = signature;
    }
}
