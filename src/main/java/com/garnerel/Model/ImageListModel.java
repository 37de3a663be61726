package com.garnerel.Model;

import y5.a_2;
import y5.c_2;

public class ImageListModel {

    @a_2
    @c_2("status")
    private Boolean status;
    @a_2
    @c_2("status_code")
    private Integer statusCode;
    @a_2
    @c_2("message")
    private String message;
    /**
     * This starts as null, not empty, so null-check it before iterating. getData returns this same
     * array, not a copy.
     */
    @a_2
    @c_2("data")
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
     * This is a static nested class, so it can be created without an ImageListModel instance.
     * That's unlike the inner TaskImage inside HistoryListModel.Datum, and neither type converts
     * into the other.
     */
    public static class TaskImage {

        @a_2
        @c_2("image_id")
        private Integer imageId;
        @a_2
        @c_2("image_url")
        private String imageUrl;
        @a_2
        @c_2("image_caption")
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
