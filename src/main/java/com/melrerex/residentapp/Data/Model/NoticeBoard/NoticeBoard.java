/*
 * Holds one notice-board entry and moves it between Android components as a Parcelable. CREATOR
 * rebuilds it through the protected Parcel constructor, which must read fields in exactly the
 * order writeToParcel writes them. Setters fill it one field at a time after the no-arg
 * constructor, and getNoticeDateString turns the stored date text into display form through
 * DateFormatter.
 */
package com.melrerex.residentapp.Data.Model.NoticeBoard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import util.DateFormatter;

public class NoticeBoard implements Parcelable {
    /**
     * Parcelable requires this; the framework uses it to rebuild a single notice from a Parcel and
     * to size arrays of notices.
     */
    public static final Creator<NoticeBoard> CREATOR = new Creator<NoticeBoard>() {
        @Override
        public NoticeBoard createFromParcel(Parcel in) {
            return new NoticeBoard(in);
        }

        @Override
        public NoticeBoard[] newArray(int size) {
            return new NoticeBoard[size];
        }
    };
    private String attachment;
    private int building;
    private int id;
    private String date;
    private String detail;
    private String from;
    private String to;
    private int pause;
    private int status;
    private String subject;
    private int type;
    /**
     * Starts as an empty list and is not written to the parcel, so a notice rebuilt from a Parcel
     * has an empty list here. getFileAttachments returns this same list object, so callers that
     * add to it change the notice.
     */
    public ArrayList<NoticeFileAttachment> fileAttachments=new ArrayList<>();

    public NoticeBoard() {
    }

    /**
     * Reads the eleven fields in the order writeToParcel wrote them: id, building, from, to,
     * subject, detail, date, type, status, pause, attachment. Reordering one side without the
     * other shifts values into the wrong fields.
     */
    protected NoticeBoard(Parcel in) {
        id = in.readInt();
        building = in.readInt();
        from = in.readString();
        to = in.readString();
        subject = in.readString();
        detail = in.readString();
        date = in.readString();
        type = in.readInt();
        status = in.readInt();
        pause = in.readInt();
        attachment = in.readString();
    }

    public String getDetail() {
        return detail;
    }

    public ArrayList<NoticeFileAttachment> getFileAttachments() {
        return fileAttachments;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the date reformatted for display, or "" when DateFormatter.parse yields null for a
     * missing or unparsable date.
     */
    public String getNoticeDateString() {

        Date date_s= DateFormatter.parse(date);

        if (date_s != null) {

            return DateFormatter.format(date_s);
        }
        return "";
    }

    public String getSubject() {
        return subject;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setBuilding(int building) {
        this.building = building;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in this notice.
     */
    public void setFileAttachments(ArrayList<NoticeFileAttachment> fileAttachments) {
        this.fileAttachments = fileAttachments;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because nothing written into the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(building);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(subject);
        dest.writeString(detail);
        dest.writeString(date);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(pause);
        dest.writeString(attachment);
    }
}
