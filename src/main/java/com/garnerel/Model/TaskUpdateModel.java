/*
 * Gson fills status, status_code and message from each update. getStatusCode tells success from
 * refusal, and getMessage returns the server's text; these are the only two values callers can
 * read.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the task status updates (acknowledge/accept/decline, start, arrive, success/fail).
 */
public class TaskUpdateModel {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
