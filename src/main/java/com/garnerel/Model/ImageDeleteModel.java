/*
 * Response of deleting a task image. Gson fills all three fields, but only status_code can be
 * read; the API test expects 200 for a delete.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDeleteModel {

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
