/*
 * Models one notification entry, and its static fields hold lists and unread counters that every
 * caller in the process shares. The static setters swap in whole lists and counter strings.
 * getNotiFid searches only the all-notifications list by numeric id, so that list has to be filled
 * before a lookup can find anything.
 */
package com.melrerex.residentapp.Data.Model.NotificationCenter;

import java.util.ArrayList;

public class Notification {

    private int id;
    /**
     * text, textFull and idItem start with non-null defaults, so readers get "" or "--" until a
     * setter replaces them.
     */
    private String text = "";
    private String textFull = "";
    private String added;
    private String viewTime;
    private String idItem = "--";
    private String buildingId;

    /**
     * These are class-level, so one copy of each is shared by all instances and by every caller of
     * the static accessors.
     */
    private static ArrayList<Notification> listNotificationM = new ArrayList();
    private static ArrayList<Notification> listNotificationB = new ArrayList();
    private static ArrayList<Notification> listAllNotification = new ArrayList();
    /**
     * Unread counters are stored as strings and start at "0".
     */
    private static String ureadM = "0";
    private static String ureadB = "0";


    public static ArrayList<Notification> getListAllNotification() {
        return listAllNotification;
    }

    public static ArrayList<Notification> getListNotificationB() {
        return listNotificationB;
    }

    public static ArrayList<Notification> getListNotificationM() {
        return listNotificationM;
    }

    /**
     * Scans listAllNotification in order and returns the first entry whose id equals fid parsed as
     * an int, or null if no entry matches; for example, "42" matches an entry with id 42. The
     * parse happens inside the loop, so a non-numeric or null fid throws NumberFormatException
     * only when the list is non-empty. An empty list returns null without parsing fid.
     */
    public static Notification getNotiFid(String fid) {
        for (Notification n : listAllNotification) {
            if (n.getId() == Integer.valueOf(fid)) {
                return n;
            }
        }
        return null;
    }

    public static String getUreadB() {
        return ureadB;
    }

    public static String getUreadM() {
        return ureadM;
    }

    /**
     * Replaces the shared list with the caller's own list object rather than a copy.
     */
    public static void setListAllNotification(ArrayList<Notification> listAllNotification) {
        Notification.listAllNotification = listAllNotification;
    }

    public static void setListNotificationB(ArrayList<Notification> listNotificationB) {
        Notification.listNotificationB = listNotificationB;
    }

    public static void setListNotificationM(ArrayList<Notification> listNotificationM) {
        Notification.listNotificationM = listNotificationM;
    }

    public static void setUreadB(String ureadB) {
        Notification.ureadB = ureadB;
    }

    public static void setUreadM(String ureadM) {
        Notification.ureadM = ureadM;
    }

    public String getAdded() {
        return added;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public int getId() {
        return id;
    }

    public String getIdItem() {
        return idItem;
    }

    public String getText() {
        return text;
    }

    public String getTextFull() {
        return textFull;
    }

    public String getViewTime() {
        return viewTime;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdItem(String idItem) {
        this.idItem = idItem;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextFull(String textFull) {
        this.textFull = textFull;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
