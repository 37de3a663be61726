package app.driver;

import com.garnerel.Model.NotificationList;
import com.garnerel.Model.Task;

import java.util.Date;
import java.util.List;

/**
 * Storage operations for notifications and tasks; ids and statuses are passed as strings (the job id
 * also as an int).
 */
public interface TaskDao {

    // ==================== NOTIFICATION LIST OPERATIONS ====================

    List<NotificationList> getNotifications(String isReadNotify);

    List<NotificationList> getAllNotifications();

    Long insertNotification(NotificationList notification);

    int updateNotification(NotificationList notification);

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

    List<Task> findTasksByJobId(String jobId);

    /**
     * The only filter that takes an int; every other filter here is a String or a Date.
     */
    List<Task> getTasksForJob(int jobId);

    List<Task> findTasksByTaskId(String taskId);

    int deleteTaskByTaskId(String taskId);

    // ==================== DATE QUERIES ====================

    List<Task> getTasksByDate(Date date);

    List<Task> getTasksBetweenDates(Date startDate, Date endDate);

    // ==================== COMPLEX QUERIES ====================

    List<Task> getTasksByTaskId(String taskId);

    List<Task> getTasksByAcknowledgementTypesAndStatus(String firstAcknowledgementType,
            String secondAcknowledgementType, String status);

    List<Task> getTasksByStatuses(String status, String otherStatus);

}
