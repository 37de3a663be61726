/*
 * Maps a notification reply from JSON: a status flag, status code and message plus a data array
 * whose elements are typed TaskListModel.Datum. It also declares its own inner Datum with task and
 * customer fields under @SerializedName keys; the data array is not typed with that nested class,
 * so Gson fills TaskListModel.Datum entries for data.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {


    /**
     * Null rather than empty when data is absent; elements are parsed with TaskListModel.Datum's
     * key mapping, not the mapping of the Datum declared below.
     */
    @Expose
    @SerializedName("data")
    private TaskListModel.Datum[] data = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Boxed Integer; an absent status_code leaves null, which throws NullPointerException when
     * unboxed.
     */
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    /**
     * Returns the held array itself, so changes to its elements show through this model.
     */
    public TaskListModel.Datum[] getData() {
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

    public void setData(TaskListModel.Datum[] data) {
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
     * Inner Datum with its own field set; because it is non-static, building one by hand needs an
     * enclosing NotificationModel, as in model.new Datum().
     */
    public class Datum {

        @Expose
        @SerializedName("formatted_address")
        private String formattedAddress;
        @Expose
        @SerializedName("customer_name")
        private String customerEmail;
        @Expose
        @SerializedName("scheduled_date_time")
        private String scheduledDateTime;
        /**
         * taskStatus and taskType are boxed Integers while taskStatusName and taskStatusColorCode
         * keep the matching text from the reply; no mapping between number and name happens here.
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
        /**
         * The order id is text while jobId and taskId are Integers, so compare them only after
         * converting one side.
         */
        @Expose
        @SerializedName("task_order_id")
        private String taskOrderId;
        @Expose
        @SerializedName("task_type")
        private Integer taskType;
        @Expose
        @SerializedName("customer_phone")
        private String customerPhone;
        /**
         * Boxed ids; null when job_id or task_id is absent, so unbox only after a null check.
         */
        @Expose
        @SerializedName("job_id")
        private Integer jobId;
        @Expose
        @SerializedName("task_id")
        private Integer taskId;
        @Expose
        @SerializedName("task_description")
        private String taskDescription;

        public String getCustomerEmail() {
            return customerEmail;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Integer getJobId() {
            return jobId;
        }

        public String getScheduledDateTime() {
            return scheduledDateTime;
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public Integer getTaskId() {
            return taskId;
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

        public void setCustomerEmail(String customerEmail) {
            this.customerEmail = customerEmail;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public void setScheduledDateTime(String scheduledDateTime) {
            this.scheduledDateTime = scheduledDateTime;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public void setTaskId(Integer taskId) {
            this.taskId = taskId;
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

        /**
         * Setters assign without checks, so null or any integer is stored as given.
         */
        public void setTaskType(Integer taskType) {
            this.taskType = taskType;
        }

    }
}
