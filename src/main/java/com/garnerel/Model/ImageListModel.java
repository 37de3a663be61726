/*
 * Maps a reply that lists images: the usual status, code and message plus a data array of
 * TaskImage entries, each with an id, a URL and a caption bound by their snake_case keys.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageListModel {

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
     * Null rather than empty when data is absent; getData returns this same array.
     */
    @Expose
    @SerializedName("data")
    private TaskImage[] data = null;

    public TaskImage[] getData() {
        return data;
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

    public void setData(TaskImage[] data) {
        this.data = data;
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


    /**
     * Static nested, unlike the inner TaskImage in HistoryListModel, so it can be created with new
     * ImageListModel.TaskImage() without an outer instance; the two types share keys but are not
     * interchangeable.
     */
    public static class TaskImage {

        /**
         * Boxed id; null when image_id is absent.
         */
        @Expose
        @SerializedName("image_id")
        private Integer imageId;
        @Expose
        @SerializedName("image_url")
        private String imageUrl;
        @Expose
        @SerializedName("image_caption")
        private String imageCaption;

        public String getImageCaption() {
            return imageCaption;
        }

        public void setImageCaption(String imageCaption) {
            this.imageCaption = imageCaption;
        }

        public Integer getImageId() {
            return imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageId(Integer imageId) {
            this.imageId = imageId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
