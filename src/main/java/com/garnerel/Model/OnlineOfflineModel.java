package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of both the online and the offline status update. A refusal carries its text in
 * error.message.
 */
public class OnlineOfflineModel {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("error")
    private Error error;

    public Error getError() {
        return error;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class Error {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
