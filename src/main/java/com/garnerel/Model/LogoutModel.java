/*
 * Gson fills status, status_code and message, but only status_code has a getter; the logout test
 * checks it for 200 before it tries the token again.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of logout, also read for the location update.
 */
public class LogoutModel {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }
}
