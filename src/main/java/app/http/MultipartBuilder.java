/*
 * Assembles a multipart/form-data body in memory from text fields, object fields and named file
 * uploads, separated by a random boundary chosen per instance. toByteArray writes text fields,
 * then object fields, then files, and ends with the closing delimiter. toText renders the same
 * parts except the files as a UTF-8 string for logging. Within each group, order follows HashMap
 * iteration, not insertion order. The caller must send getBoundary() in the request's Content-Type
 * so that the receiver can split the parts.
 */
package app.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultipartBuilder {

  private Map<String, String> fields = new HashMap<>();
  private Map<String, Object> objectFields = new HashMap<>();
  private Map<String, List<FilePart>> files = new HashMap<>();
  /**
   * Chosen once per builder, so toByteArray and toText of the same builder use the same delimiter.
   */
  private String boundary = "----" + UUID.randomUUID().toString();


  /**
   * A field with one file is sent under its plain name. With several files, each part is named
   * field[], so two files under photos give two parts named photos[].
   */
  private void writeFiles(DataOutputStream dos, String field, List<FilePart> filePartList) throws IOException {
    if (filePartList.size() == 1) {
      FilePart filePart = filePartList.get(0);
      dos.writeBytes("--" + this.boundary + "\r\n");
      dos.writeBytes("Content-Disposition: form-data; name=\"" + field + "\"; filename=\"" + filePart.filename + "\"\r\n");
      // Content-Type is written only when given; the blank line ending the part headers always is.
      if (filePart.contentType != null && !filePart.contentType.trim().isEmpty()) {
        dos.writeBytes("Content-Type: " + filePart.contentType + "\r\n");
      }
      dos.writeBytes("\r\n");

      ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.content);

      // Copies the content in chunks of at most 1 MiB, so 2.5 MiB of content gives chunks of 1
      // MiB, 1 MiB and 0.5 MiB. Empty content makes the buffer zero-sized; read then returns 0 and
      // no bytes are written.
      int maxBufferSize = 1024 * 1024;
      int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
      byte[] buffer = new byte[bufferSize];

      // read file and write it into form...
      int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

      while (bytesRead > 0) {
        dos.write(buffer, 0, bufferSize);
        // available() only shrinks as bytes are read, so each later chunk fits in the buffer sized
        // for the first.
        bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
      }
      dos.writeBytes("\r\n");
    } else {
      for (int i = 0; i < filePartList.size(); i++) {
        FilePart filePart = filePartList.get(i);
        dos.writeBytes("--" + this.boundary + "\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"" + field + "[]\"; filename=\"" + filePart.filename + "\"\r\n");
        if (filePart.contentType != null && !filePart.contentType.trim().isEmpty()) {
          dos.writeBytes("Content-Type: " + filePart.contentType + "\r\n");
        }
        dos.writeBytes("\r\n");

        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.content);

        int maxBufferSize = 1024 * 1024;
        int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
        byte[] buffer = new byte[bufferSize];

        // read file and write it into form...
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
          dos.write(buffer, 0, bufferSize);
          bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
          bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }
        dos.writeBytes("\r\n");
      }
    }
  }

  /**
   * A null value throws NullPointerException from toString().
   */
  private void writeObjectField(DataOutputStream dos, String field, Object value) throws IOException {
    dos.writeBytes("--" + this.boundary + "\r\n");
    dos.writeBytes("Content-Disposition: form-data; name=\"" + field + "\"\r\n\r\n");
    dos.writeBytes(value.toString() + "\r\n");
  }

  private void writeStringField(DataOutputStream dos, String field, String value) throws IOException {
    value = value != null ? value : "";
    // Values are sent as given, "+" and "%" included.
    dos.writeBytes("--" + this.boundary + "\r\n");
    dos.writeBytes("Content-Disposition: form-data; name=\"" + field + "\"\r\n\r\n");
    // As UTF-8, the charset the requests name; writeBytes would keep only the low byte of each char.
    dos.write((value + "\r\n").getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Files for one field accumulate in a list in the order added. The size of that list decides in
   * writeFiles whether the field name gets a [] suffix.
   */
  public MultipartBuilder addFile(String field, FilePart filePart) {

    if (this.files.get(field) != null) {
      this.files.get(field).add(filePart);
    } else {
      List<FilePart> list = new ArrayList<>();
      list.add(filePart);
      this.files.put(field, list);
    }


    return this;
  }

  /**
   * A second value for the same key replaces the first; a null value is later sent as an empty
   * string.
   */
  public MultipartBuilder addField(String key, String value) {
    this.fields.put(key, value);
    return this;
  }

  /**
   * An empty builder yields only the closing delimiter line.
   */
  public byte[] toByteArray() throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);
    if (this.fields.size() > 0) {
      Iterator iterator = this.fields.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry<String, String> entry = (Map.Entry) iterator.next();
        writeStringField(dos, entry.getKey(), entry.getValue());
      }
    }

    if (this.objectFields.size() > 0) {
      Iterator iterator = this.objectFields.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
        writeObjectField(dos, entry.getKey(), entry.getValue());
      }
    }

    if (this.files.size() > 0) {
      Iterator iterator = this.files.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry<String, List<FilePart>> entry = (Map.Entry) iterator.next();
        writeFiles(dos, entry.getKey(), entry.getValue());
      }
    }

    dos.writeBytes("--" + this.boundary + "--\r\n");
    return byteArrayOutputStream.toByteArray();
  }

  public String getBoundary() {
    return this.boundary;
  }


  /**
   * Decoded as UTF-8, which matches how writeStringField encodes values.
   */
  public String toText() throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);
    Iterator iterator;
    if (this.fields.size() > 0) {
      iterator = this.fields.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry<String, String> entry = (Map.Entry) iterator.next();
        writeStringField(dos, entry.getKey(), entry.getValue());
      }
    }

    if (this.objectFields.size() > 0) {
      iterator = this.objectFields.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
        writeObjectField(dos, entry.getKey(), entry.getValue());
      }
    }

    // File parts are left out of the text form.

    dos.writeBytes("--" + this.boundary + "--\r\n");
    return byteArrayOutputStream.toString("UTF-8");
  }

  /**
   * Holds a file's name, bytes and optional content type. The byte array is kept by reference, not
   * copied.
   */
  public static class FilePart {
    private String filename;
    private byte[] content;
    private String contentType;

    public FilePart(String filename, byte[] content, String contentType) {
      this.filename = filename;
      this.content = content;
      this.contentType = contentType;
    }
  }
}
