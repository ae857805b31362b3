package com.melrerex.residentapp.Data.Model.DocumentsAndForms;

/**
 * A document or a folder of the documents list. A folder has an empty url; inside tells how
 * many documents it holds.
 */
public class Document {
    private String id;
    private String name;
    private String url;
    private String added;
    private String inside;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An empty url marks a folder, so check it before opening the item as a document.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    /**
     * Holds the document count, as text, for a folder.
     */
    public String getInside() {
        return inside;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
