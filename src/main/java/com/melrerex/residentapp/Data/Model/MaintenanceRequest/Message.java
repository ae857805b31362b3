package com.melrerex.residentapp.Data.Model.MaintenanceRequest;

import java.util.ArrayList;

/**
 * One message of a maintenance request's thread. The thread last fetched is kept in one shared
 * list, which the message screen and its adapter read.
 */
public class Message {
    /**
     * There is one shared list for the whole app. setMessages swaps the list itself, so a
     * reference taken earlier from getMessages still holds the old thread.
     */
    private static ArrayList<Message> messages = new ArrayList<>();

    private String id;
    private String state;
    private String comment;
    private String time;
    private String writer;
    private String requestId;
    private String writerName;

    /**
     * Returns the live list, not a copy, so changes made through it are seen by every reader.
     */
    public static ArrayList<Message> getMessages() {
        return messages;
    }

    public static void setMessages(ArrayList<Message> list) {
        messages = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** "2" marks a deleted message. */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** The id of the user who wrote the message. */
    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }
}
