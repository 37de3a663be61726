/*
 * Maps a password-reset reply from JSON through Gson: a status flag, a numeric status code and a
 * message sit at the top, with a Data payload for the success body and an Error payload carrying a
 * message and a list of email messages. Every field carries @Expose plus @SerializedName, so
 * snake_case keys such as status_code bind to the camelCase fields.
 */
package com.garnerel.Model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordModel {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Data and error are separate references, and a reply that omits either key leaves that one
     * null, so check it before calling getMessage on it.
     */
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

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public class Error {

        @Expose
        @SerializedName("message")
        private String message;

        /**
         * Holds each string of the JSON email array in order; it stays null, not an empty list,
         * when the key is absent.
         */
        @Expose
        @SerializedName("email")
        private List<String> email = null;

        public List<String> getEmail() {
            return email;
        }

        public String getMessage() {
            return message;
        }

        public void setEmail(List<String> email) {
            this.email = email;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public class Data {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
