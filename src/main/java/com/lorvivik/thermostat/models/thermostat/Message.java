/*
 * A single inbox message with id, subject, body, timestamp and read status. Gson maps it to JSON,
 * and it is marked for Parceler, whose wrapper copies the same five fields through these getters
 * and setters. The nested List type holds the message array found under the results key. A new
 * Message starts with status unread unless the full constructor or setStatus sets another value.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Message {

    public static final String STATUS_UNREAD = "unread";
    public static final String STATUS_READ = "read";

    /**
     * Starts with the same text as STATUS_UNREAD; because the no-argument constructor runs this
     * initializer, Gson replaces it only when the payload has a status key.
     */
    @Expose
    @SerializedName("status")
    @Status
    private String status = "unread";

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("subject")
    private String subject;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Gson and the Parcelable wrapper both start from this constructor; the wrapper then fills the
     * fields with the setters.
     */
    public Message() {
    }

    public String getBody() {
        return body;
    }

    public int getId() {
        return id;
    }

    @Status
    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(@Status String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The argument order differs from the field order: id, subject, body, timestamp, status;
     * passing null for status replaces the unread default.
     */
    public Message(int id, String subject, String body, long timestamp, String status) {
        this.id = id;
        this.subject = subject;
        this.body = body;
        this.timestamp = timestamp;
        this.status = status;
    }

    public @interface Status {
    }

    /**
     * Because this type is named List, code inside Message must write java.util.List in full, as
     * the field here does.
     */
    public static class List {
        @Expose
        @SerializedName("results")
        private java.util.List<Message> messages;

        public List() {
        }

        public java.util.List<Message> getMessages() {
            return messages;
        }

        /**
         * Replaces the stored messages list with the given reference.
         */
        public void setAccounts(java.util.List<Message> messages) {
            this.messages = messages;
        }

        public List(java.util.List<Message> messages) {
            this.messages = messages;
        }
    }
}
