/*
 * Holds one attachment's fields through setters; only the name and url can be read back. Fields
 * stay null or zero until they are set.
 */
package com.melrerex.residentapp.Data.Model.Amenity;

/**
 * A file attached to an amenity calendar, such as its rules.
 */
public class AttachmentAmenity {
    private int id;
    private String name;
    private String file_name;
    private int type;
    /**
     * Size is held as text, not as a count of bytes, so it cannot be compared as a number.
     */
    private String size;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
