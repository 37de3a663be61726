/*
 * Gson reads the change-password response into this class. The status code, the data object and
 * the error object have getters; status and the top-level message are read but never returned.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A 200 carries the server's text in data.message; a 422 carries one text per refused field in
 * error, and a field that was not refused stays null.
 */
public class ChangePasswordModel {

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
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("error")
    private Error error;

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class Data {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public class Error {

        @Expose
        @SerializedName("current_password")
        private String current_password;
        @Expose
        @SerializedName("new_password")
        private String new_password;

        public String getCurrent_password() {
            return current_password;
        }

        public String getNew_password() {
            return new_password;
        }
    }
}
