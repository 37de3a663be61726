/*
 * Maps a task-list JSON response through Gson. The outer object carries status, status_code,
 * message and a data array; each data element becomes a Datum, and each Datum may hold an array of
 * TaskImage entries. Every JSON key is bound by @SerializedName, so Java field names can differ
 * from the keys, as taskOrderId does from task_order_id. The @Expose marks only take effect when
 * the Gson instance is built to exclude fields without them. No logic runs here: values arrive
 * exactly as parsed, and a key missing from the response leaves its field null.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskListModel {

    /**
     * Stays null when the response has no data key or sends null, so callers must check getData
     * before iterating. An empty JSON array gives a zero-length array instead.
     */
    @Expose
    @SerializedName("data")
    private Datum[] data = null;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Boxed, so a missing status key leaves null, and using it directly in a condition would throw
     * NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * The JSON key status_code is bound to this camel-case field, and a missing key leaves it
     * null.
     */
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    /**
     * Returns the stored array itself, so changes to its elements are seen by every holder of this
     * model.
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
     * One task entry from the data array. Its ids, flags, status and type arrive as Integer, and
     * its coordinates and creation time as String, unlike the matching fields in Task.
     */
    public class Datum {

        @Expose
        @SerializedName("acknowledgement_type")
        private String acknowledgement_type;
        /**
         * Coordinates arrive as text, and turning them into numbers is left to the reader.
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
        /**
         * Integer flag values exactly as sent, and their meaning is not decoded here.
         */
        @Expose
        @SerializedName("is_arrived_button")
        private Integer isArrivedButton;
        @Expose
        @SerializedName("is_signature")
        private Integer isSignature;
        @Expose
        @SerializedName("job_id")
        private Integer jobId;
        @Expose
        @SerializedName("kilometer")
        private String kilometer;
        @Expose
        @SerializedName("scheduled_date_time")
        private String scheduledDateTime;
        /**
         * Kept as the raw string from JSON, and no time parsing happens here.
         */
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
         * Null when task_image is absent. Otherwise each element is parsed into the static nested
         * TaskImage.
         */
        @Expose
        @SerializedName("task_image")
        private TaskImage[] taskImage = null;
        @Expose
        @SerializedName("task_notes")
        private String taskNotes;
        /**
         * Bound to the JSON key task_order_id, which differs from the field name. Renaming the
         * field keeps parsing intact only while this annotation stays unchanged.
         */
        @Expose
        @SerializedName("task_order_id")
        private String taskOrderId;
        /**
         * A numeric status code. Its display name and colour come separately, in task_status_name
         * and task_status_color_code.
         */
        @Expose
        @SerializedName("task_status")
        private Integer taskStatus;
        @Expose
        @SerializedName("task_status_color_code")
        private String taskStatusColorCode;
        @Expose
        @SerializedName("task_status_name")
        private String taskStatusName;
        @Expose
        @SerializedName("task_type")
        private Integer taskType;

        private Long current_date_time;


        public String getAcknowledgement_type() {
            return acknowledgement_type;
        }

        public String getAddressLat() {
            return addressLat;
        }

        public String getAddressLong() {
            return addressLong;
        }

        public Long getCurrent_date_time() {
            return current_date_time;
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

        public String getKilometer() {
            return kilometer;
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
         * Returns the stored array itself, which may be null.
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


        public void setAcknowledgement_type(String acknowledgement_type) {
            this.acknowledgement_type = acknowledgement_type;
        }

        public void setAddressLat(String addressLat) {
            this.addressLat = addressLat;
        }

        public void setAddressLong(String addressLong) {
            this.addressLong = addressLong;
        }

        public void setCurrent_date_time(Long current_date_time) {
            this.current_date_time = current_date_time;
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

        public void setIsArrivedButton(Integer isArrivedButton) {
            this.isArrivedButton = isArrivedButton;
        }

        public void setIsSignature(Integer isSignature) {
            this.isSignature = isSignature;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public void setKilometer(String kilometer) {
            this.kilometer = kilometer;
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

    }

    /**
     * Static, so Gson and callers can create it without an enclosing TaskListModel instance.
     */
    public static class TaskImage {
        @Expose
        @SerializedName("image_caption")
        private String imageCaption;
        /**
         * A boxed id that stays null when image_id is missing from the JSON.
         */
        @Expose
        @SerializedName("image_id")
        private Integer imageId;
        /**
         * The URL string exactly as received, with no validation.
         */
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
