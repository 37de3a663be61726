/*
 * Holds one notification as a plain Java object that implements Serializable, so it can be written
 * through Java object serialization together with its Date. Unlike the Gson models beside it, it
 * has no annotations, so a Gson mapping would match keys to field names such as job_id directly.
 * Identifiers, status and type values are Strings here, while the coordinates are Double.
 */
package com.garnerel.Model;

import java.io.Serializable;
import java.util.Date;

public class NotificationList implements Serializable {
    /**
     * Primitive int, so an unset id reads as 0, not null, and a real id of 0 cannot be told apart
     * from an unset one.
     */
    private int s_id;
    /**
     * job_id and task_id are Strings here while HistoryListModel holds them as Integers, so
     * copying between the two needs Integer.parseInt or String.valueOf.
     */
    private String job_id;
    private String task_id;
    private String task_type;
    private String task_status;
    private String task_status_name;
    private String task_status_color_code;
    private String customer_name;
    private String customer_phone;
    /**
     * Coordinates are boxed Doubles and may be null; unboxing an unset one throws
     * NullPointerException.
     */
    private Double address_lat;
    private Double address_long;
    private String formatted_address;
    private String scheduled_date_time;
    private String task_description;
    private String acknowledge_type;
    /**
     * Read state is kept as a String rather than a boolean; the class accepts any text, so writers
     * and readers must agree on the values used.
     */
    private String isReadNotify;
    private String notify_type;
    /**
     * java.util.Date is Serializable, so it travels with the object; the getter and setter pass
     * the same mutable instance, so changing it through either side changes this object.
     */
    private Date date;

    public String getAcknowledge_type() {
        return acknowledge_type;
    }

    public Double getAddress_lat() {
        return address_lat;
    }

    public Double getAddress_long() {
        return address_long;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public Date getDate() {
        return date;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public String getIsReadNotify() {
        return isReadNotify;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public int getS_id() {
        return s_id;
    }

    public String getScheduled_date_time() {
        return scheduled_date_time;
    }

    public String getTask_description() {
        return task_description;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_status_color_code() {
        return task_status_color_code;
    }

    public String getTask_status_name() {
        return task_status_name;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setAcknowledge_type(String acknowledge_type) {
        this.acknowledge_type = acknowledge_type;
    }

    public void setAddress_lat(Double address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_long(Double address_long) {
        this.address_long = address_long;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    /**
     * Stores the given string as isReadNotify, which getIsReadNotify returns unchanged.
     */
    public void setIsReadNotify(String isRecent) {
        this.isReadNotify = isRecent;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setScheduled_date_time(String scheduled_date_time) {
        this.scheduled_date_time = scheduled_date_time;
    }

    public void setTask_description(String task_description) {
        this.task_description = task_description;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setTask_status_color_code(String task_status_color_code) {
        this.task_status_color_code = task_status_color_code;
    }

    public void setTask_status_name(String task_status_name) {
        this.task_status_name = task_status_name;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }
}
