package com.dradaria.hostel.model;

/**
 * The school API's answer to the hostel attendance upload: status 1 when the records were taken, and its message.
 */
public class HostelUserDataFile {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
