/*
 * Maps a login reply: a status flag, status code and message at the top, a Data block of driver
 * profile fields and an API token, and an Error block holding a message. Gson binds each field
 * through its @SerializedName key, and the getters and setters only read and write single fields,
 * so checking status against data and error is up to the caller.
 */
package com.garnerel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    /**
     * Boxed Boolean; a reply without status leaves null, and using it directly as an if condition
     * unboxes it and throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * Data and error are independent references, each null when its key is absent; nothing here
     * enforces that only one of them is present.
     */
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("error")
    private Error error;
    @Expose
    @SerializedName("message")
    private String message;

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
    /**
     * Inner class holding the profile fields; each instance belongs to an enclosing LoginModel.
     */
    public class Data {

        @Expose
        @SerializedName("driver_id")
        private Integer driverId;
        @Expose
        @SerializedName("firstname")
        private String firstname;
        @Expose
        @SerializedName("lastname")
        private String lastname;
        @Expose
        @SerializedName("driver_image")
        private String driverImage;
        @Expose
        @SerializedName("email")
        private String email;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("address1")
        private String address1;
        @Expose
        @SerializedName("address2")
        private String address2;
        /**
         * The token string is stored exactly as received; this class neither trims nor validates
         * it.
         */
        @Expose
        @SerializedName("api_token")
        private String apiToken;
        @Expose
        @SerializedName("truck_assigned")
        private String truckAssigned;

        /**
         * A boxed Integer; an absent online_status gives null, so unbox only after a null check.
         */
        @Expose
        @SerializedName("online_status")
        private Integer onlineStatus;


        /**
         * The field name keeps the JSON key's underscore, so its accessors are getSupport_email
         * and setSupport_email rather than camelCase names.
         */
        @Expose
        @SerializedName("support_email")
        private String support_email;

        public String getAddress1() {
            return address1;
        }

        /**
         * Declared to return Object although the field is a String, so callers need a cast or
         * toString to use it as text, and toString on a null address2 throws NullPointerException.
         */
        public Object getAddress2() {
            return address2;
        }

        public String getApiToken() {
            return apiToken;
        }

        public Integer getDriverId() {
            return driverId;
        }

        public String getDriverImage() {
            return driverImage;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public Integer getOnlineStatus() {
            return onlineStatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getSupport_email() {
            return support_email;
        }

        public String getTruckAssigned() {
            return truckAssigned;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        /**
         * Takes only a String, so the value read back through getAddress2 is a String or null.
         */
        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setApiToken(String apiToken) {
            this.apiToken = apiToken;
        }

        public void setDriverId(Integer driverId) {
            this.driverId = driverId;
        }

        public void setDriverImage(String driverImage) {
            this.driverImage = driverImage;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setOnlineStatus(Integer onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSupport_email(String support_email) {
            this.support_email = support_email;
        }

        public void setTruckAssigned(String truckAssigned) {
            this.truckAssigned = truckAssigned;
        }
    }
    /**
     * Carries only a message; unlike the password-reset Error it has no email list.
     */
    public class Error {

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
