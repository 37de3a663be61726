package app.driver;

import com.garnerel.Model.NotificationList;
import com.garnerel.Model.Task;

import java.util.Date;
import java.util.List;

/**
 * Storage operations for notifications and tasks; ids and statuses are passed as strings.
 */
public interface TaskDao {

    // ==================== NOTIFICATION LIST OPERATIONS ====================

    List<NotificationList> getNotifications(String driverId);

    List<NotificationList> getAllNotifications();

    Long insertNotification(NotificationList notification);

    int deleteNotification(NotificationList notification);

    void deleteAllNotifications();

    // ==================== TASK OPERATIONS ====================

    // Insert operations
    Long insertTask(Task task);

    // Update operations
    int updateTask(Task task);

    // Delete operations
    void deleteAllTasks();

    // ==================== BASIC QUERIES ====================

    List<Task> getTasksByJobId(String jobId);

    List<Task> getTasksByStatus(String status);

    /**
     * The only filter that takes an int; every other filter here is a String or a Date.
     */
    List<Task> getTasksByType(int type);

    List<Task> getTasksByDriver(String driverId);

    int countTasks(String value);

    // ==================== DATE QUERIES ====================

    List<Task> getTasksByDate(Date date);

    List<Task> getTasksBetweenDates(Date startDate, Date endDate);

    // ==================== COMPLEX QUERIES ====================

    List<Task> getPendingTasks(String driverId);

    /**
     * Unlike getTasksByDate, the date here is a String, so callers pass it already formatted.
     */
    List<Task> getTasksByDriverDateStatus(String driverId, String date, String status);

    List<Task> getTasksByDriverAndStatus(String driverId, String status);

}
