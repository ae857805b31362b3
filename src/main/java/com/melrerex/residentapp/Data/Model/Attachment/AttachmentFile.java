/*
 * Holds one attachment record's metadata and exposes it to shared attachment views through
 * AttachmentInterface, where the title comes from name and the link from url. Instances are filled
 * through setters or rebuilt from a Parcel so they can travel between Android components. The
 * Parcel constructor and writeToParcel must keep one field order for the round trip to work.
 */
package com.melrerex.residentapp.Data.Model.Attachment;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentFile implements AttachmentInterface, Parcelable {
    private int id;
    private int type;
    private String name;
    private String fileName;
    private String sized;
    private int size;
    private String added;
    private String fileType;
    private String url;
    private String subject;
    private String detail;
    private String expire;

    public AttachmentFile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two ints, then strings with the
     * int size between them. Adding, removing or reordering a field on one side only shifts every
     * later read and corrupts the rebuilt object.
     */
    protected AttachmentFile(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
        fileName = in.readString();
        sized = in.readString();
        size = in.readInt();
        added = in.readString();
        fileType = in.readString();
        url = in.readString();
        subject = in.readString();
        detail = in.readString();
        expire = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when an
     * AttachmentFile is read back from a Parcel.
     */
    public static final Creator<AttachmentFile> CREATOR = new Creator<AttachmentFile>() {
        @Override
        public AttachmentFile createFromParcel(Parcel in) {
            return new AttachmentFile(in);
        }

        @Override
        public AttachmentFile[] newArray(int size) {
            return new AttachmentFile[size];
        }
    };

    public String getAdded() {
        return added;
    }

    @Override
    public String getAttachmentTitle() {
        return name;
    }

    /**
     * Always returns an empty string, so interface callers get no subtitle for file attachments.
     */
    @Override
    public String getSubTitle() {
        return "";
    }

    public String getDetail() {
        return detail;
    }

    public String getExpire() {
        return expire;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getSized() {
        return sized;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same value as getUrl; generic attachment code reaches it through the interface
     * name.
     */
    @Override
    public String getLink() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSized(String sized) {
        this.sized = sized;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two ints, then strings with the int size among them, in the same order the Parcel
     * constructor reads them; keep both lists in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(fileName);
        dest.writeString(sized);
        dest.writeInt(size);
        dest.writeString(added);
        dest.writeString(fileType);
        dest.writeString(url);
        dest.writeString(subject);
        dest.writeString(detail);
        dest.writeString(expire);
    }
}
