/*
 * Holds one task's details as a plain mutable bean. Every field is private, starts at its Java
 * default, and is read and written only through a matching getter and setter, with no validation
 * or derived values. Identifiers, times, flags and the distance are kept as text, the two id
 * counters as primitive ints, and the coordinates and creation time as boxed numbers that stay
 * null until set. TaskListModel.Datum carries many of the same details under different Java types,
 * so values copied between the two need conversion.
 */
package com.garnerel.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * Because the class implements Serializable, every instance field must itself be serializable.
 * String, Date and the boxed numbers are, but a field of a non-serializable type would make
 * serializing a Task throw NotSerializableException.
 */
public class Task implements Serializable {

    /**
     * Kept as a String, whereas Datum exposes the task id as an Integer.
     */
    private String task_id;
  /**
   * Date is mutable and stored by reference, so the instance passed to setDate and the one
   * returned by getDate are shared with the caller.
   */
  private Date date;
    private String formatted_address;
    private String customer_phone;
    private String customer_name;
    private String task_description;
    private String task_status;
    private String task_type;
    private String task_status_name;
    /**
     * Distance is held as text, and no numeric parsing happens here.
     */
    private String kilometer;
    private String task_status_color_code;
    private String acknowledgement_type;
    private String task_image;
    private String order_id;
    /**
     * Primitive ints default to 0, so an unset s_id or job_id cannot be told apart from a real 0,
     * unlike the boxed fields, which read as null.
     */
    private int s_id;
    private int job_id;
    /**
     * Date and time values are plain strings, and no format is checked or parsed here.
     */
    private String scheduled_date_time;
    private String current_date_time;
    private String current_time;
    /**
     * Boxed and null until set. Unboxing a null into a double throws NullPointerException, so
     * readers must check before doing arithmetic.
     */
    private Double address_lat;
    private Double address_long;
    /**
     * Flags are held as text here, while Datum delivers is_signature and is_arrived_button as
     * Integer.
     */
    private String is_signature;
    private String is_arrived_button;
    private String task_notes;
    /**
     * A boxed Long that stays null until set. Datum keeps the matching task_created_time as a
     * String.
     */
    private Long taskCreatedTime;

    public String getAcknowledgement_type() {
        return acknowledgement_type;
    }

    public Double getAddress_lat() {
        return address_lat;
    }

    public Double getAddress_long() {
        return address_long;
    }

    public String getCurrent_date_time() {
        return current_date_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    /**
     * Returns the stored Date itself, so changing it changes this task.
     */
    public Date getDate() {
        return date;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public String getIs_arrived_button() {
        return is_arrived_button;
    }

    public String getIs_signature() {
        return is_signature;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getKilometer() {
        return kilometer;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getS_id() {
        return s_id;
    }

    public String getScheduled_date_time() {
        return scheduled_date_time;
    }

    public Long getTaskCreatedTime() {
        return taskCreatedTime;
    }

    public String getTask_description() {
        return task_description;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_image() {
        return task_image;
    }

    public String getTask_notes() {
        return task_notes;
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

    public void setAcknowledgement_type(String acknowledgement_type) {
        this.acknowledgement_type = acknowledgement_type;
    }

    public void setAddress_lat(Double address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_long(Double address_long) {
        this.address_long = address_long;
    }

    public void setCurrent_date_time(String current_date_time) {
        this.current_date_time = current_date_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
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

    public void setIs_arrived_button(String is_arrived_button) {
        this.is_arrived_button = is_arrived_button;
    }

    public void setIs_signature(String is_signature) {
        this.is_signature = is_signature;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setKilometer(String kilometer) {
        this.kilometer = kilometer;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setScheduled_date_time(String scheduled_date_time) {
        this.scheduled_date_time = scheduled_date_time;
    }

    public void setTaskCreatedTime(Long taskCreatedTime) {
        this.taskCreatedTime = taskCreatedTime;
    }

    public void setTask_description(String task_description) {
        this.task_description = task_description;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_image(String task_image) {
        this.task_image = task_image;
    }

    public void setTask_notes(String task_notes) {
        this.task_notes = task_notes;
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
