/*
 * Lets lists show any attachment by its title, subtitle, file type and link.
 */
package com.melrerex.residentapp.Data.Model.Attachment;

public interface AttachmentInterface {
  String getAttachmentTitle();
  String getSubTitle();
  String getFileType();
  String getLink();
}
