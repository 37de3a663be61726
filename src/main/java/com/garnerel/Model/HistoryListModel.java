/*
 * Maps a task-history reply: a top-level status, code and message wrap an array of Datum records,
 * and each Datum may carry its own array of TaskImage entries. Gson fills the nesting in one pass,
 * from reply to Datum to TaskImage, matching each snake_case key named in @SerializedName. The
 * three levels share no state besides that containment, and each method only reads or writes one
 * field.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryListModel {

    /**
     * Declared as an array rather than a list; it is null, not empty, when the reply has no data
     * key, so a loop over getData must check for null first.
     */
    @Expose
    @SerializedName("data")
    private Datum[] data = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Boxed Integer, so an absent status_code leaves null, and auto-unboxing that into an int
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    /**
     * Returns the held array itself, so writing an element through it changes this model.
     */
    public Datum[] getData() {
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

    public void setData(Datum[] data) {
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
     * One history entry; as an inner non-static class each instance is tied to an enclosing
     * HistoryListModel, which matters when building one by hand with outer.new Datum().
     */
    public class Datum {

        /**
         * The integer fields here (acknowledgementType, isArrivedButton, isSignature, jobId,
         * taskId, taskStatus, taskType) are all boxed and are null when their keys are absent, so
         * compare with equals or unbox only after a null check.
         */
        @Expose
        @SerializedName("acknowledgement_type")
        private Integer acknowledgementType;
        /**
         * Latitude and longitude arrive as strings, so a caller must parse them;
         * Double.parseDouble throws NumberFormatException on text that is not a number and
         * NullPointerException on null.
         */
        @Expose
        @SerializedName("address_lat")
        private String addressLat;
        @Expose
        @SerializedName("address_long")
        private String addressLong;
        @Expose
        @SerializedName("customer_email")
        private String customerEmail;
        @Expose
        @SerializedName("customer_name")
        private String customerName;
        @Expose
        @SerializedName("customer_phone")
        private String customerPhone;
        @Expose
        @SerializedName("formatted_address")
        private String formattedAddress;
        @Expose
        @SerializedName("is_arrived_button")
        private Integer isArrivedButton;
        @Expose
        @SerializedName("is_signature")
        private Integer isSignature;
        @Expose
        @SerializedName("job_id")
        private Integer jobId;
        /**
         * Scheduled and created times stay as the raw strings from the reply; no parsing happens
         * here, so any format check falls to the reader.
         */
        @Expose
        @SerializedName("scheduled_date_time")
        private String scheduledDateTime;
        @Expose
        @SerializedName("task_created_time")
        private String taskCreatedTime;
        @Expose
        @SerializedName("task_description")
        private String taskDescription;
        @Expose
        @SerializedName("task_id")
        private Integer taskId;
        /**
         * Images for this entry, null when task_image is absent; each element is the nested
         * TaskImage type below, not ImageListModel.TaskImage, even though the keys match.
         */
        @Expose
        @SerializedName("task_image")
        private TaskImage[] taskImage = null;
        @Expose
        @SerializedName("task_notes")
        private String taskNotes;
        /**
         * The order id is a String while taskId and jobId are Integers, so the three cannot be
         * compared without converting one side.
         */
        @Expose
        @SerializedName("task_order_id")
        private String taskOrderId;
        @Expose
        @SerializedName("task_status")
        private Integer taskStatus;
        /**
         * The colour code is kept as whatever text the reply sends; this class does no conversion
         * to a display colour.
         */
        @Expose
        @SerializedName("task_status_color_code")
        private String taskStatusColorCode;
        @Expose
        @SerializedName("task_status_name")
        private String taskStatusName;
        @Expose
        @SerializedName("task_type")
        private Integer taskType;

        public Integer getAcknowledgementType() {
            return acknowledgementType;
        }

        public String getAddressLat() {
            return addressLat;
        }

        public String getAddressLong() {
            return addressLong;
        }

        public String getCustomerEmail() {
            return customerEmail;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Integer getIsArrivedButton() {
            return isArrivedButton;
        }

        public Integer getIsSignature() {
            return isSignature;
        }

        public Integer getJobId() {
            return jobId;
        }

        public String getScheduledDateTime() {
            return scheduledDateTime;
        }

        public String getTaskCreatedTime() {
            return taskCreatedTime;
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public Integer getTaskId() {
            return taskId;
        }

        /**
         * Like getData, hands back the held array itself rather than a copy.
         */
        public TaskImage[] getTaskImage() {
            return taskImage;
        }

        public String getTaskNotes() {
            return taskNotes;
        }

        public String getTaskOrderId() {
            return taskOrderId;
        }

        public Integer getTaskStatus() {
            return taskStatus;
        }

        public String getTaskStatusColorCode() {
            return taskStatusColorCode;
        }

        public String getTaskStatusName() {
            return taskStatusName;
        }

        public Integer getTaskType() {
            return taskType;
        }

        public void setAcknowledgementType(Integer acknowledgementType) {
            this.acknowledgementType = acknowledgementType;
        }

        public void setAddressLat(String addressLat) {
            this.addressLat = addressLat;
        }

        public void setAddressLong(String addressLong) {
            this.addressLong = addressLong;
        }

        public void setCustomerEmail(String customerEmail) {
            this.customerEmail = customerEmail;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        /**
         * Setters store the value as given with no range check, so any integer, including null, is
         * accepted.
         */
        public void setIsArrivedButton(Integer isArrivedButton) {
            this.isArrivedButton = isArrivedButton;
        }

        public void setIsSignature(Integer isSignature) {
            this.isSignature = isSignature;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public void setScheduledDateTime(String scheduledDateTime) {
            this.scheduledDateTime = scheduledDateTime;
        }

        public void setTaskCreatedTime(String taskCreatedTime) {
            this.taskCreatedTime = taskCreatedTime;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public void setTaskId(Integer taskId) {
            this.taskId = taskId;
        }

        public void setTaskImage(TaskImage[] taskImage) {
            this.taskImage = taskImage;
        }

        public void setTaskNotes(String taskNotes) {
            this.taskNotes = taskNotes;
        }

        public void setTaskOrderId(String taskOrderId) {
            this.taskOrderId = taskOrderId;
        }

        public void setTaskStatus(Integer taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskStatusColorCode(String taskStatusColorCode) {
            this.taskStatusColorCode = taskStatusColorCode;
        }

        public void setTaskStatusName(String taskStatusName) {
            this.taskStatusName = taskStatusName;
        }

        public void setTaskType(Integer taskType) {
            this.taskType = taskType;
        }

        /**
         * Inner class of an inner class, so a hand-built instance needs a Datum, which itself
         * needs a HistoryListModel: model.new Datum() and then datum.new TaskImage().
         */
        public class TaskImage {

            @Expose
            @SerializedName("image_caption")
            private String imageCaption;
            /**
             * Boxed, so an absent image_id reads back as null.
             */
            @Expose
            @SerializedName("image_id")
            private Integer imageId;
            @Expose
            @SerializedName("image_url")
            private String imageUrl;

            public String getImageCaption() {
                return imageCaption;
            }

            public Integer getImageId() {
                return imageId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageCaption(String imageCaption) {
                this.imageCaption = imageCaption;
            }

            public void setImageId(Integer imageId) {
                this.imageId = imageId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

        }
    }

}
