/*
 * Holds one maintenance request with its service, status, text, case numbers, photos and attached
 * files, and can be passed between Android components as a Parcelable. Two date forms sit side by
 * side: date is a raw string parsed on demand by getDate, while tempDate is a Date used for
 * display by getDateString and getTitle. The Parcel constructor and writeToParcel must read and
 * write fields in the same order.
 */
package com.melrerex.residentapp.Data.Model.MaintenanceRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.attachment.ImageAttachment;
import util.DateFormatter;

public class MaintenanceRequest implements Parcelable {
  private int id;
  private int serviceId;
  private String service;
  private int status;
  private String statusText;
  private String date;
  private String detail;
  /**
   * Replaced whole by setPhotoList and by Parcel reads. In contrast, files is final and only grows
   * through addAttachmentFiles.
   */
  private List<ImageAttachment> photoList = new ArrayList<>();
  private final List<AttachmentFile> files = new ArrayList<>();
  private Integer caseNo;
  private Integer caseNumber;

  private Date tempDate;

  public MaintenanceRequest() {
  }

  /**
   * Mirrors writeToParcel field for field. Each nullable Integer comes after a flag byte, where 0
   * means null, and tempDate comes back from epoch milliseconds, where -1 means null.
   */
  protected MaintenanceRequest(Parcel in) {
    id = in.readInt();
    serviceId = in.readInt();
    service = in.readString();
    status = in.readInt();
    statusText = in.readString();
    date = in.readString();
    detail = in.readString();
    if (in.readByte() == 0) {
      caseNo = null;
    } else {
      caseNo = in.readInt();
    }
    if (in.readByte() == 0) {
      caseNumber = null;
    } else {
      caseNumber = in.readInt();
    }
    photoList = in.createTypedArrayList(ImageAttachment.CREATOR);
    long _tempDate = in.readLong();
    tempDate = _tempDate != -1 ? new Date(_tempDate) : null;
  }

  public static final Creator<MaintenanceRequest> CREATOR = new Creator<MaintenanceRequest>() {
    @Override
    public MaintenanceRequest createFromParcel(Parcel in) {
      return new MaintenanceRequest(in);
    }

    @Override
    public MaintenanceRequest[] newArray(int size) {
      return new MaintenanceRequest[size];
    }
  };

  public void addAttachmentFiles(AttachmentFile attachment) {
    files.add(attachment);
  }

  public Integer getCaseNo() {
    return caseNo;
  }

  public Integer getCaseNumber() {
    return caseNumber;
  }

  /**
   * Parses the raw date string with DateFormatter's default pattern; it neither reads nor updates
   * tempDate.
   */
  public Date getDate() {
    return DateFormatter.parse(date);
  }

  public String getDateString() {
    return DateFormatter.format(tempDate);
  }

  public String getDetail() {
    return detail;
  }

  /**
   * Returns the live list, so changes the caller makes alter this request.
   */
  public List<AttachmentFile> getFiles() {
    return files;
  }

  public int getId() {
    return id;
  }

  public List<ImageAttachment> getPhotoList() {
    return photoList;
  }

  public String getService() {
    return service;
  }

  public int getServiceId() {
    return serviceId;
  }

  public String getStatusText() {
    return statusText;
  }

  public Date getTempDate() {
    return tempDate;
  }

  /**
   * Joins the formatted tempDate and the service name with " - ". For example, a service of
   * "Plumbing" gives "<formatted date> - Plumbing".
   */
  public String getTitle() {
    return DateFormatter.format(tempDate) + " - " + service;
  }

  public void setCaseNo(Integer caseNo) {
    this.caseNo = caseNo;
  }

  public void setCaseNumber(Integer caseID) {
    this.caseNumber = caseID;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPhotoList(List<ImageAttachment> photoList) {
    this.photoList = photoList;
  }

  public void setService(String service) {
    this.service = service;
  }

  public void setServiceId(int serviceId) {
    this.serviceId = serviceId;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public void setTempDate(Date tempDate) {
    this.tempDate = tempDate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(serviceId);
    dest.writeString(service);
    dest.writeInt(status);
    dest.writeString(statusText);
    dest.writeString(date);
    dest.writeString(detail);
    // The flag byte lets the reader tell null from a real value, because writeInt cannot carry
    // null.
    if (caseNo == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(caseNo);
    }
    if (caseNumber == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(caseNumber);
    }
    dest.writeTypedList(photoList);
    // Stores the date as epoch milliseconds, with -1 written when tempDate is null.
    dest.writeLong(tempDate != null ? tempDate.getTime() : -1);
  }
}
