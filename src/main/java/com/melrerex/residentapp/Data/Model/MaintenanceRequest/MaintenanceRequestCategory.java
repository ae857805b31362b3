/*
 * Holds one category's fields through setters; only the id and the name can be read back.
 * compareTo orders categories by name with case ignored, which lets a list of them be sorted.
 */
package com.melrerex.residentapp.Data.Model.MaintenanceRequest;

/**
 * A kind of maintenance service that the building offers; categories sort by name.
 */
public class MaintenanceRequestCategory implements Comparable<MaintenanceRequestCategory> {
    private int id;
    private int building;
    private String name;
    private String type;
    private int parent;
    private int order;
    private String note;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBuilding(int building) {
        this.building = building;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int compareTo(MaintenanceRequestCategory other) {
        // String.valueOf turns a null name into the text "null", so that name sorts as that word
        // instead of throwing. Because case is ignored, electrical sorts before Plumbing.
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
