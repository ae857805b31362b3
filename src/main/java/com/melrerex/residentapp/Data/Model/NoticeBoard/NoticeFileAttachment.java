package com.melrerex.residentapp.Data.Model.NoticeBoard;

/**
 * A file attached to a notice; type is the server's file type, such as pdf or jpg.
 */
public class NoticeFileAttachment {
    private String id;
    private String name;
    private String url;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The server's file type as plain text, such as pdf, rather than a MIME type.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
