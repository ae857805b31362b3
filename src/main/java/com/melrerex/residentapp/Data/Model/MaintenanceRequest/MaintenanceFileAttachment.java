package com.melrerex.residentapp.Data.Model.MaintenanceRequest;

/**
 * A file attached to a maintenance category: its name and where it is served.
 */
public class MaintenanceFileAttachment {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The address the file is served from, kept as text.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
