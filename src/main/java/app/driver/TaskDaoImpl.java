/*
 * Maps Task and NotificationList objects to and from two SQLite tables, task and notificationlist,
 * using Room's runtime classes. The constructor builds the write statements once, all against a
 * single shared RoomDatabase. Each write method wraps its statement in its own sequence of begin,
 * mark successful and end transaction. Each read method acquires a pooled query, binds its
 * arguments with null-aware branches, walks the cursor into a fresh list, and then releases both
 * the cursor and the query in finally. Dates are stored as nullable longs through DateConverter in
 * both directions. Writes bind by position and reads look columns up by name, so column order
 * matters only on the write side.
 */
package app.driver;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnerel.Model.NotificationList;
import com.garnerel.Model.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds one RoomDatabase handle and seven statement holders, all final and all set in the
 * constructor. Public methods fall into three groups. Entity writes go through an insertion or
 * update adapter inside a transaction. Bulk deletes borrow a SharedSQLiteStatement inside a
 * transaction. Reads run a pooled RoomSQLiteQuery without opening any transaction. The only state
 * the groups share is __db and the statement holders. Every Task read repeats the same 25-column
 * mapping, so a change to the Task columns has to be made in each read method.
 */
public final class TaskDaoImpl implements TaskDao {
  /**
   * The one database handle shared by every statement object and query in this class. Each public
   * method calls assertNotSuspendingTransaction() on it before doing any work.
   */
  private final RoomDatabase __db;

  /**
   * Produces the INSERT OR REPLACE statement for the task table and fills its 25 parameters from a
   * Task. insertTask is its only caller in this class. The adapter borrows its compiled statement
   * for each insert and hands it back afterwards.
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  /**
   * Plays the same role as the Task insertion adapter, for the notificationlist table, with 18
   * parameters. Only insertNotification calls it.
   */
  private final EntityInsertionAdapter<NotificationList> __insertionAdapterOfNotificationList;

  /**
   * Runs UPDATE OR ABORT on task, matching rows by s_id. Its 26 parameters are the 25 columns in
   * insert order, followed by s_id again for the WHERE clause. updateTask is its only caller.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  /**
   * Notification counterpart of the Task update adapter. It has 18 SET values plus the s_id for
   * WHERE, 19 parameters in all, and only updateNotification uses it.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationList> __updateAdapterOfNotificationList;

  /**
   * A parameterless delete of every task row. deleteAllTasks borrows it and hands it back within a
   * single call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  /**
   * A parameterless delete of every notificationlist row, borrowed and handed back by
   * deleteAllNotifications.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

  /**
   * A one-parameter delete keyed on task_id rather than s_id, so a single call can remove several
   * rows that share a task_id. deleteTaskByTaskId binds the parameter anew on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskByTaskId;

  /**
   * Stores the database and builds each statement holder in turn. Building a holder only creates
   * the object. The SQL from each createQuery is compiled later, when a method first acquires that
   * statement. A mistake in a query string therefore surfaces on first use of that method, not
   * when this class is constructed.
   */
  public TaskDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Writes a full Task row. The 25 columns in the SQL and the 25 indexes in bind() must stay in
    // the same order. Adding or moving a column means renumbering every index after it.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      // Supplies the SQL text the adapter compiles. This column list fixes which column each bind
      // index below refers to.
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound s_id of 0 into NULL before the row is written, so an entity
        // whose s_id was never set is not stored under key 0. If s_id is the table's integer key,
        // SQLite then assigns the next free value. An s_id of 7 passes through unchanged. OR
        // REPLACE means that a clash on a unique or primary key removes the old row and writes the
        // new one. For example, inserting two Tasks with s_id 7 leaves one row holding the second
        // Task's values.
        return "INSERT OR REPLACE INTO `task` (`s_id`,`task_id`,`job_id`,`task_type`,`task_status`,`task_status_name`,`task_description`,`formatted_address`,`task_status_color_code`,`customer_phone`,`address_lat`,`address_long`,`scheduled_date_time`,`date`,`customer_name`,`acknowledgement_type`,`current_time`,`order_id`,`is_signature`,`task_notes`,`is_arrived_button`,`task_image`,`kilometer`,`current_date_time`,`task_created_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity just before the statement executes. Indexes are
      // 1-based: 1 is s_id, 2 is task_id, 3 is job_id, 11 and 12 are the coordinates, 14 is the
      // converted date, and 25 is task_created_time. Each nullable field chooses between bindNull
      // and a typed bind, so an absent value is stored as SQL NULL rather than as an empty string
      // or a zero.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Task entity) {
        // s_id is bound straight through with no null branch. The value 0 is handled by the nullif
        // in the SQL, not by this code.
        statement.bindLong(1, entity.getS_id());
        if (entity.getTask_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTask_id());
        }
        // job_id is bound as a long with no null check, unlike the string columns around it. The
        // stored value is therefore an integer, and every Task read takes it back with getInt.
        statement.bindLong(3, entity.getJob_id());
        if (entity.getTask_type() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTask_type());
        }
        if (entity.getTask_status() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTask_status());
        }
        if (entity.getTask_status_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTask_status_name());
        }
        if (entity.getTask_description() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTask_description());
        }
        if (entity.getFormatted_address() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFormatted_address());
        }
        if (entity.getTask_status_color_code() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTask_status_color_code());
        }
        if (entity.getCustomer_phone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomer_phone());
        }
        // Latitude and longitude are bound as doubles. A null check precedes each, so a
        // missing coordinate is kept apart from a numeric one.
        if (entity.getAddress_lat() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getAddress_lat());
        }
        if (entity.getAddress_long() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getAddress_long());
        }
        if (entity.getScheduled_date_time() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getScheduled_date_time());
        }
        // The Date goes through DateConverter.toLong first, and only the Long it returns is
        // tested. Any Date the converter maps to null is stored as NULL at index 14.
        final Long _tmp = DateConverter.toLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        if (entity.getCustomer_name() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCustomer_name());
        }
        if (entity.getAcknowledgement_type() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAcknowledgement_type());
        }
        // current_time here and current_date_time at index 24 are separate String columns. Both
        // are copied from the entity as given, and nothing in this class fills them in from a
        // clock.
        if (entity.getCurrent_time() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCurrent_time());
        }
        if (entity.getOrder_id() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getOrder_id());
        }
        if (entity.getIs_signature() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getIs_signature());
        }
        if (entity.getTask_notes() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTask_notes());
        }
        if (entity.getIs_arrived_button() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIs_arrived_button());
        }
        if (entity.getTask_image() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTask_image());
        }
        if (entity.getKilometer() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getKilometer());
        }
        if (entity.getCurrent_date_time() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCurrent_date_time());
        }
        // taskCreatedTime is the only Long-typed field besides the converted date. It is bound
        // with bindLong, and the reads take it back with getLong.
        if (entity.getTaskCreatedTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getTaskCreatedTime());
        }
      }
    };
    // Builds the notification insert. Its bind order differs from the Task insert: the coordinates
    // come last at 17 and 18, and job_id is a nullable string here rather than a bound long.
    this.__insertionAdapterOfNotificationList = new EntityInsertionAdapter<NotificationList>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif(?, 0) on s_id as the task insert, so a NotificationList with s_id 0
        // receives a new key. The same OR REPLACE applies, so a repeated key overwrites the
        // earlier row. The 18 columns include acknowledge_type, isReadNotify and notify_type, none
        // of which appear in the task insert.
        return "INSERT OR REPLACE INTO `notificationlist` (`s_id`,`task_id`,`job_id`,`task_type`,`task_status`,`task_status_name`,`task_description`,`formatted_address`,`task_status_color_code`,`customer_phone`,`scheduled_date_time`,`date`,`customer_name`,`acknowledge_type`,`isReadNotify`,`notify_type`,`address_lat`,`address_long`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationList entity) {
        // s_id goes in unchecked, as in the Task adapter, and a value of 0 becomes NULL through
        // the SQL.
        statement.bindLong(1, entity.getS_id());
        if (entity.getTask_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTask_id());
        }
        // job_id gets a null check and bindString here, so notification rows hold it as text. Task
        // rows hold it as a bound long.
        if (entity.getJob_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJob_id());
        }
        if (entity.getTask_type() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTask_type());
        }
        if (entity.getTask_status() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTask_status());
        }
        if (entity.getTask_status_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTask_status_name());
        }
        if (entity.getTask_description() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTask_description());
        }
        if (entity.getFormatted_address() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFormatted_address());
        }
        if (entity.getTask_status_color_code() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTask_status_color_code());
        }
        if (entity.getCustomer_phone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomer_phone());
        }
        if (entity.getScheduled_date_time() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getScheduled_date_time());
        }
        // Uses the same date conversion as the Task adapter. It lands at index 12 because this
        // table has no coordinate columns before date.
        final Long _tmp = DateConverter.toLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        if (entity.getCustomer_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCustomer_name());
        }
        if (entity.getAcknowledge_type() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAcknowledge_type());
        }
        // isReadNotify is bound as text. getNotifications later finds a row only when this stored
        // text equals the argument it receives.
        if (entity.getIsReadNotify() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIsReadNotify());
        }
        if (entity.getNotify_type() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNotify_type());
        }
        // The coordinates are the last two parameters of this statement. Adding a column after
        // them means appending it to both the SQL column list and this bind sequence.
        if (entity.getAddress_lat() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getAddress_lat());
        }
        if (entity.getAddress_long() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getAddress_long());
        }
      }
    };
    // Built but never kept or used.
    new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `task` WHERE `s_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Task entity) {
        statement.bindLong(1, entity.getS_id());
      }
    };
    // The update adapter for Task. It binds all 25 columns, including s_id itself, in the same
    // order as the insert, then binds s_id once more as the WHERE value.
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint clash, such as a uniqueness violation on one of the new
        // values, stops this statement, undoes its own changes and raises an exception. updateTask
        // then skips setTransactionSuccessful, and the surrounding transaction rolls back. Every
        // column is written, so any field left null on the entity overwrites the stored value with
        // NULL.
        return "UPDATE OR ABORT `task` SET `s_id` = ?,`task_id` = ?,`job_id` = ?,`task_type` = ?,`task_status` = ?,`task_status_name` = ?,`task_description` = ?,`formatted_address` = ?,`task_status_color_code` = ?,`customer_phone` = ?,`address_lat` = ?,`address_long` = ?,`scheduled_date_time` = ?,`date` = ?,`customer_name` = ?,`acknowledgement_type` = ?,`current_time` = ?,`order_id` = ?,`is_signature` = ?,`task_notes` = ?,`is_arrived_button` = ?,`task_image` = ?,`kilometer` = ?,`current_date_time` = ?,`task_created_time` = ? WHERE `s_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Task entity) {
        // s_id is set to its own value. The WHERE uses the same value, so the row's key does not
        // change.
        statement.bindLong(1, entity.getS_id());
        if (entity.getTask_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTask_id());
        }
        statement.bindLong(3, entity.getJob_id());
        if (entity.getTask_type() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTask_type());
        }
        if (entity.getTask_status() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTask_status());
        }
        if (entity.getTask_status_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTask_status_name());
        }
        if (entity.getTask_description() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTask_description());
        }
        if (entity.getFormatted_address() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFormatted_address());
        }
        if (entity.getTask_status_color_code() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTask_status_color_code());
        }
        if (entity.getCustomer_phone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomer_phone());
        }
        if (entity.getAddress_lat() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getAddress_lat());
        }
        if (entity.getAddress_long() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getAddress_long());
        }
        if (entity.getScheduled_date_time() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getScheduled_date_time());
        }
        // The date passes through the same converter as on insert. An insert and an update of the
        // same Task therefore store the same number.
        final Long _tmp = DateConverter.toLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        if (entity.getCustomer_name() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCustomer_name());
        }
        if (entity.getAcknowledgement_type() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAcknowledgement_type());
        }
        if (entity.getCurrent_time() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCurrent_time());
        }
        if (entity.getOrder_id() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getOrder_id());
        }
        if (entity.getIs_signature() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getIs_signature());
        }
        if (entity.getTask_notes() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTask_notes());
        }
        if (entity.getIs_arrived_button() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIs_arrived_button());
        }
        if (entity.getTask_image() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTask_image());
        }
        if (entity.getKilometer() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getKilometer());
        }
        if (entity.getCurrent_date_time() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCurrent_date_time());
        }
        if (entity.getTaskCreatedTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getTaskCreatedTime());
        }
        // The WHERE value. For a Task with s_id 7, the statement becomes SET s_id = 7, ... WHERE
        // s_id = 7. It reports 1 changed row if that row exists and 0 if it does not. Unlike the
        // insert, an s_id of 0 is not turned into NULL here, so it matches only a stored row whose
        // key is 0.
        statement.bindLong(26, entity.getS_id());
      }
    };
    // Notification update adapter. It binds 18 SET values in insert order, then s_id for the
    // WHERE, 19 parameters in all.
    this.__updateAdapterOfNotificationList = new EntityDeletionOrUpdateAdapter<NotificationList>(__db) {
      @Override
      public String createQuery() {
        // Behaves like the Task update under OR ABORT: a clash throws, and updateNotification's
        // transaction is not marked successful. All 18 columns are overwritten, so a partly filled
        // NotificationList clears every field it leaves null, including isReadNotify.
        return "UPDATE OR ABORT `notificationlist` SET `s_id` = ?,`task_id` = ?,`job_id` = ?,`task_type` = ?,`task_status` = ?,`task_status_name` = ?,`task_description` = ?,`formatted_address` = ?,`task_status_color_code` = ?,`customer_phone` = ?,`scheduled_date_time` = ?,`date` = ?,`customer_name` = ?,`acknowledge_type` = ?,`isReadNotify` = ?,`notify_type` = ?,`address_lat` = ?,`address_long` = ? WHERE `s_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationList entity) {
        statement.bindLong(1, entity.getS_id());
        if (entity.getTask_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTask_id());
        }
        if (entity.getJob_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJob_id());
        }
        if (entity.getTask_type() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTask_type());
        }
        if (entity.getTask_status() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTask_status());
        }
        if (entity.getTask_status_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTask_status_name());
        }
        if (entity.getTask_description() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTask_description());
        }
        if (entity.getFormatted_address() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFormatted_address());
        }
        if (entity.getTask_status_color_code() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTask_status_color_code());
        }
        if (entity.getCustomer_phone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomer_phone());
        }
        if (entity.getScheduled_date_time() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getScheduled_date_time());
        }
        final Long _tmp = DateConverter.toLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        if (entity.getCustomer_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCustomer_name());
        }
        if (entity.getAcknowledge_type() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAcknowledge_type());
        }
        if (entity.getIsReadNotify() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIsReadNotify());
        }
        if (entity.getNotify_type() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNotify_type());
        }
        if (entity.getAddress_lat() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getAddress_lat());
        }
        if (entity.getAddress_long() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getAddress_long());
        }
        // The WHERE value at index 19. A NotificationList with s_id 12 updates only the row keyed
        // 12, and handle reports 0 if no such row exists.
        statement.bindLong(19, entity.getS_id());
      }
    };
    // Built but never kept or used.
    new EntityDeletionOrUpdateAdapter<NotificationList>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `notificationlist` SET `s_id` = ?,`task_id` = ?,`job_id` = ?,`task_type` = ?,`task_status` = ?,`task_status_name` = ?,`task_description` = ?,`formatted_address` = ?,`task_status_color_code` = ?,`customer_phone` = ?,`scheduled_date_time` = ?,`date` = ?,`customer_name` = ?,`acknowledge_type` = ?,`isReadNotify` = ?,`notify_type` = ?,`address_lat` = ?,`address_long` = ? WHERE `s_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationList entity) {
        statement.bindLong(1, entity.getS_id());
        if (entity.getTask_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTask_id());
        }
        if (entity.getJob_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJob_id());
        }
        if (entity.getTask_type() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTask_type());
        }
        if (entity.getTask_status() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTask_status());
        }
        if (entity.getTask_status_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTask_status_name());
        }
        if (entity.getTask_description() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTask_description());
        }
        if (entity.getFormatted_address() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFormatted_address());
        }
        if (entity.getTask_status_color_code() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTask_status_color_code());
        }
        if (entity.getCustomer_phone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCustomer_phone());
        }
        if (entity.getScheduled_date_time() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getScheduled_date_time());
        }
        final Long _tmp = DateConverter.toLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        if (entity.getCustomer_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCustomer_name());
        }
        if (entity.getAcknowledge_type() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAcknowledge_type());
        }
        if (entity.getIsReadNotify() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIsReadNotify());
        }
        if (entity.getNotify_type() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNotify_type());
        }
        if (entity.getAddress_lat() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getAddress_lat());
        }
        if (entity.getAddress_long() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getAddress_long());
        }
        statement.bindLong(19, entity.getS_id());
      }
    };
    // Has no parameters and no WHERE clause, so executing it empties the task table. It leaves
    // notificationlist untouched.
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task";
        return _query;
      }
    };
    // Empties notificationlist and leaves the task table untouched.
    this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notificationlist";
        return _query;
      }
    };
    // Matches on task_id with a plain =. deleteTaskByTaskId binds the single parameter on each
    // call, before the statement executes.
    this.__preparedStmtOfDeleteTaskByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task WHERE task_id = ?";
        return _query;
      }
    };
    // Built but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notificationlist SET isReadNotify=?  WHERE s_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one Task with replace-on-clash semantics. The order is fixed: the transaction begins,
   * then the insert runs in try. The transaction is marked successful only when the insert returns
   * without throwing, and it ends on every exit.
   */
  @Override
  public Long insertTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    // Android transactions nest. If the caller already holds a transaction, this call begins an
    // inner one, and the outer one commits only if every inner one was marked successful. A failed
    // insert here therefore also rolls back work the caller did earlier in that outer transaction.
    __db.beginTransaction();
    try {
      // The insert receives the entity. Its Long result is passed back to the caller unchanged.
      final Long _result = __insertionAdapterOfTask.insertAndReturnId(task);
      // Success is marked after the insert and before the return. If the insert throws, that is
      // skipped but the finally still ends the transaction.
      __db.setTransactionSuccessful();
      // The Long is the row ID SQLite reports for the insert. If s_id is the table's integer key
      // and the Task had s_id 0, this is the key SQLite assigned. The entity's own s_id field is
      // not updated by this method.
      return _result;
    } finally {
      // endTransaction is in finally, so it runs after both a normal return and a thrown exception.
      __db.endTransaction();
    }
  }

  /**
   * Updates one Task by s_id with abort-on-clash semantics. Same call order as insertTask.
   */
  @Override
  public int updateTask(final Task task) {
    // The assertion runs before beginTransaction, so misuse is reported without opening a
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The int from handle is returned as is. No row with this s_id leaves the table unchanged.
      final int _total = __updateAdapterOfTask.handle(task);
      // The transaction is marked successful only after handle returns. A constraint error thrown
      // under OR ABORT skips this line, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      // A result of 0 means no row had the Task's s_id. Callers can use it to tell an update that
      // found nothing from one that wrote a row.
      return _total;
    } finally {
      // Ending the transaction in finally keeps it from staying open on this thread after an
      // exception, which would otherwise leave later work on the thread inside it.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one NotificationList using the same begin, insert, mark and end sequence as
   * insertTask, and returns the adapter's row ID. A repeated s_id replaces the earlier
   * notification row.
   */
  @Override
  public Long insertNotification(final NotificationList notificationList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned Long is passed back unchanged. The NotificationList's own s_id field is not
      // updated here, so a caller that inserted with s_id 0 learns the row ID only from this
      // value.
      final Long _result = __insertionAdapterOfNotificationList.insertAndReturnId(notificationList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all 18 columns of the notificationlist row whose s_id matches, inside its own
   * transaction. It returns the changed-row count: 1 when a row matches, 0 when none does.
   */
  @Override
  public int updateNotification(final NotificationList notificationList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle borrows the adapter's compiled statement, binds the 19 parameters and executes it.
      // It returns the number of rows the UPDATE changed.
      final int _total = __updateAdapterOfNotificationList.handle(notificationList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every task row whose task_id equals the argument, each built field by field into a new
   * Task. No transaction is opened for the read. The query does not assume task_id is unique, so
   * more than one Task can come back.
   */
  @Override
  public List<Task> findTasksByTaskId(final String task_id) {
    // Borrows a pooled query object sized for one argument. The size must match the number of ?
    // placeholders, and the object returns to the pool through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE task_id= ?", 1);
    // task_id may be null. It is then bound as NULL instead of a string. Stored rows with a NULL
    // task_id never satisfy the = test.
    if (task_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, task_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, so once started it runs to completion. This
    // method owns the returned cursor and closes it below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than for every row.
      // If the result lacks any of these 25 columns, getColumnIndexOrThrow throws here, before any
      // Task is built, and the finally still closes the cursor.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      // getCount sizes the list up front. With no matching rows the loop is skipped, and an empty
      // list is returned, never null.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      // The cursor starts before the first row, and moveToNext returns false once it passes the
      // last, so each row is visited exactly once. The query has no ORDER BY, so rows arrive in
      // whatever order SQLite yields.
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        // s_id is read with getInt and no null test, matching the unchecked bindLong on write.
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        // job_id is read with getInt and no null test, matching the long bound on write. A Task
        // built here never carries a null job_id.
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        // The coordinates are nullable Doubles. isNull is tested first so that a stored NULL comes
        // back as null instead of a number produced by getDouble.
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        // The date column is read as a nullable Long and handed to DateConverter.toDate, the
        // counterpart of the toLong used when binding. A NULL column passes null into the
        // converter.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        // task_created_time gets the same null test as the date, but it stays a plain Long with no
        // converter.
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // The list is returned only after the loop finishes. The finally runs before control reaches
      // the caller, so the caller receives a fully built list from a cursor that is already
      // closed.
      return _result;
    } finally {
      // The cursor is closed even if mapping a row throws. release runs in the same finally block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every task whose job_id equals the given text. Task.job_id is written with bindLong
   * and read with getInt, while this argument is bound as a string. Which rows a value such as
   * "42" matches therefore depends on the declared type of the job_id column in the table.
   */
  @Override
  public List<Task> getTasksByJobId(final String job_id) {
    // The query has one placeholder, so the pooled query is acquired with size 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE job_id= ?", 1);
    // A null job_id takes the bindNull branch rather than bindString.
    if (job_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, job_id);
    }
    __db.assertNotSuspendingTransaction();
    // No transaction is opened here. The read is a single SELECT, which SQLite evaluates against
    // one consistent view of the table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      // Uses the same pre-sized list as the other Task reads. An unknown job_id gives an empty
      // list.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        // The row's job_id comes back as an int, even though the lookup argument was text.
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // The isNull test decides whether toDate receives null or the stored number. The Date set
        // on the Task is whatever the converter returns for that input.
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // Every element is a new Task built from the cursor. The cursor itself is closed in finally,
      // before the caller sees the list.
      return _result;
    } finally {
      // The cursor is closed on every exit, and release follows in the same finally block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns tasks whose task_status equals either argument. Passing the same value twice matches a
   * single status. A row is returned only once even when both arguments match it, because the OR
   * is tested once per row.
   */
  @Override
  public List<Task> getTasksByStatuses(final String task_status,
      final String other_task_status) {
    // The query has two placeholders, so it is acquired with size 2. With the arguments "2" and
    // "5", rows with task_status 2 or 5 are returned, and all others, including rows with a NULL
    // status, are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from task where task_status=? OR task_status= ?", 2);
    // A null first argument is bound as NULL. Because task_status = NULL is never true, that half
    // of the OR matches nothing, and the second argument alone decides the result.
    if (task_status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, task_status);
    }
    // The second status is bound at index 2. If both arguments are null, both comparisons are
    // unknown and the list is empty.
    if (other_task_status == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, other_task_status);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is taken only after both parameters are bound, because the values in place at
    // query time are the ones that filter the rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      // The list is pre-sized from the cursor count, so adding rows never has to grow it during
      // the loop.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // Rows come back in storage order, not grouped by status. A caller that wants one status
      // before the other has to sort the list.
      return _result;
    } finally {
      // The cursor is closed and release called even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The int overload of the job_id query. bindLong takes the number directly, so no null branch
   * is needed.
   */
  @Override
  public List<Task> getTasksForJob(final int job_id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE job_id= ?", 1);
    // The int is bound as an integer, so job 42 is compared as the number 42 rather than as the
    // text "42" that getTasksByJobId binds.
    _statement.bindLong(1, job_id);
    __db.assertNotSuspendingTransaction();
    // From here on the read path is the same as the String overload. Only the type of the bound
    // argument differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        // job_id is read back as the same int type this method took as its argument.
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // An empty list means no task row had that job_id.
      return _result;
    } finally {
      // The cursor must be closed here because nothing else holds it; the caller receives only the
      // mapped list.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns tasks with a matching job_id, bound as text. Its SQL differs from getTasksByJobId only
   * in letter case and spacing, which SQLite ignores, so both methods return the same rows for the
   * same argument.
   */
  @Override
  public List<Task> findTasksByJobId(final String job_id) {
    // The query has one placeholder, acquired with size 1 to match it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from task where job_id=?", 1);
    // A null job_id takes the bindNull branch rather than bindString.
    if (job_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, job_id);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with the bound text. The row mapping below is another copy of the 25-column
    // Task mapping, so a change to a Task column must be repeated here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        // job_id is read as an int here too, regardless of how the argument was bound.
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // The finally below closes the cursor and releases the query before the caller receives this
      // list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns tasks whose stored date exactly equals the converted argument. The comparison is on
   * the number produced by DateConverter.toLong, so two Dates that convert to different numbers
   * never match, even if a reader would call them the same day.
   */
  @Override
  public List<Task> getTasksByDate(final Date date) {
    // The query has one placeholder, which receives the converted date rather than the Date
    // object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from task where date=?", 1);
    final Long _tmp = DateConverter.toLong(date);
    // When the converted value is null, index 1 is bound as NULL. Rows whose date column is
    // NULL never satisfy the = test.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // The converted argument serves only as the query parameter. Each row's date is read
    // separately below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        // This variable is named _tmp_1 because _tmp already holds the bound parameter in this
        // method. One is the query argument and the other is the row's own stored date, so they
        // must not be swapped when editing.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        // Each row's date is rebuilt from its own column. Every returned Task therefore carries a
        // date whose stored number equals the converted argument.
        _item.setDate(DateConverter.toDate(_tmp_1));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // The list is empty when no row's date equals the converted argument, or when the argument
      // converted to null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns tasks whose stored date lies between the two converted bounds, with both ends
   * included. With bounds that convert to 100 and 200, rows storing 100, 150 and 200 are returned,
   * while rows storing 99 or 201 are not. If the start converts higher than the end, say 200 and
   * 100, no row qualifies and the list is empty.
   */
  @Override
  public List<Task> getTasksBetweenDates(final Date startDate, final Date endDate) {
    // The query has two placeholders: index 1 is the lower bound and index 2 the upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from task where date BETWEEN ? AND ?", 2);
    // A null from the converter makes the BETWEEN test unknown for every row, so a null start
    // returns nothing even when the end is set.
    final Long _tmp = DateConverter.toLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    // The upper bound gets its own null test, so either bound may be bound as NULL on its own.
    final Long _tmp_1 = DateConverter.toLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        // _tmp_2 holds the per-row date. _tmp and _tmp_1 are the two bound limits, and the names
        // keep the three apart.
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        // Each returned Task's date converts to a number within the bounds, both ends included.
        _item.setDate(DateConverter.toDate(_tmp_2));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // Rows come back in storage order, not sorted by date, because the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns tasks whose acknowledgement_type equals either of the first two arguments and whose
   * task_status equals the third. For example, ("A", "B", "1") returns rows with type A or B and
   * status 1. A row with type A and status 2 is excluded.
   */
  @Override
  public List<Task> getTasksByAcknowledgementTypesAndStatus(final String first_acknowledgement_type,
      final String second_acknowledgement_type, final String task_status) {
    // An IN with a single placeholder behaves like =, so the status test is plain equality. The
    // query has three placeholders, acquired with size 3 and bound in the order they appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from task where acknowledgement_type IN (?,?) AND task_status IN (?)", 3);
    // A null here puts NULL in the IN list, which never matches. A row equal to the second type
    // still qualifies, so one null type narrows the filter to the other type.
    if (first_acknowledgement_type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, first_acknowledgement_type);
    }
    if (second_acknowledgement_type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, second_acknowledgement_type);
    }
    // A null status leaves the AND unknown or false for every row, so the list is empty whatever
    // types are passed.
    if (task_status == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, task_status);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs only after all three parameters are bound. SQLite treats any placeholder left
    // unbound as NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      // Each Task in this list has an acknowledgement_type equal to one of the two arguments and
      // the given task_status.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same SQL and binding as findTasksByTaskId, so both methods return the same rows for
   * the same task_id. A change made to one method is not picked up by the other.
   */
  @Override
  public List<Task> getTasksByTaskId(final String task_id) {
    // The bound text is compared with =, so a null task_id returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE task_id= ?", 1);
    if (task_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, task_id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor mapping below is another full copy of the 25-column Task read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgementType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgement_type");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "is_signature");
      final int _cursorIndexOfTaskNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_notes");
      final int _cursorIndexOfIsArrivedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "is_arrived_button");
      final int _cursorIndexOfTaskImage = CursorUtil.getColumnIndexOrThrow(_cursor, "task_image");
      final int _cursorIndexOfKilometer = CursorUtil.getColumnIndexOrThrow(_cursor, "kilometer");
      final int _cursorIndexOfCurrentDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_time");
      final int _cursorIndexOfTaskCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_time");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final int _tmpJob_id;
        _tmpJob_id = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledgement_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgementType)) {
          _tmpAcknowledgement_type = null;
        } else {
          _tmpAcknowledgement_type = _cursor.getString(_cursorIndexOfAcknowledgementType);
        }
        _item.setAcknowledgement_type(_tmpAcknowledgement_type);
        final String _tmpCurrent_time;
        if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
          _tmpCurrent_time = null;
        } else {
          _tmpCurrent_time = _cursor.getString(_cursorIndexOfCurrentTime);
        }
        _item.setCurrent_time(_tmpCurrent_time);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpIs_signature;
        if (_cursor.isNull(_cursorIndexOfIsSignature)) {
          _tmpIs_signature = null;
        } else {
          _tmpIs_signature = _cursor.getString(_cursorIndexOfIsSignature);
        }
        _item.setIs_signature(_tmpIs_signature);
        final String _tmpTask_notes;
        if (_cursor.isNull(_cursorIndexOfTaskNotes)) {
          _tmpTask_notes = null;
        } else {
          _tmpTask_notes = _cursor.getString(_cursorIndexOfTaskNotes);
        }
        _item.setTask_notes(_tmpTask_notes);
        final String _tmpIs_arrived_button;
        if (_cursor.isNull(_cursorIndexOfIsArrivedButton)) {
          _tmpIs_arrived_button = null;
        } else {
          _tmpIs_arrived_button = _cursor.getString(_cursorIndexOfIsArrivedButton);
        }
        _item.setIs_arrived_button(_tmpIs_arrived_button);
        final String _tmpTask_image;
        if (_cursor.isNull(_cursorIndexOfTaskImage)) {
          _tmpTask_image = null;
        } else {
          _tmpTask_image = _cursor.getString(_cursorIndexOfTaskImage);
        }
        _item.setTask_image(_tmpTask_image);
        final String _tmpKilometer;
        if (_cursor.isNull(_cursorIndexOfKilometer)) {
          _tmpKilometer = null;
        } else {
          _tmpKilometer = _cursor.getString(_cursorIndexOfKilometer);
        }
        _item.setKilometer(_tmpKilometer);
        final String _tmpCurrent_date_time;
        if (_cursor.isNull(_cursorIndexOfCurrentDateTime)) {
          _tmpCurrent_date_time = null;
        } else {
          _tmpCurrent_date_time = _cursor.getString(_cursorIndexOfCurrentDateTime);
        }
        _item.setCurrent_date_time(_tmpCurrent_date_time);
        final Long _tmpTaskCreatedTime;
        if (_cursor.isNull(_cursorIndexOfTaskCreatedTime)) {
          _tmpTaskCreatedTime = null;
        } else {
          _tmpTaskCreatedTime = _cursor.getLong(_cursorIndexOfTaskCreatedTime);
        }
        _item.setTaskCreatedTime(_tmpTaskCreatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release called on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every task row with one statement inside its own transaction. Nothing is returned, so
   * callers cannot learn how many rows were removed.
   */
  @Override
  public void deleteAllTasks() {
    // The assertion runs before the statement is acquired, so a failed assertion leaves the shared
    // statement unborrowed.
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the held object before the transaction and released after it,
    // on every exit.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
    // The transaction nests like the other writes. Inside a caller's transaction, the deletion
    // commits only when the outer transaction does.
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if executeUpdateDelete returns without throwing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release follows endTransaction in the same finally block, so the statement is handed back
      // even if the update throws.
      __preparedStmtOfDeleteAllTasks.release(_stmt);
    }
  }

  /**
   * Empties notificationlist in its own transaction, using the same borrow, begin, execute, mark,
   * end and release order as deleteAllTasks.
   */
  @Override
  public void deleteAllNotifications() {
    __db.assertNotSuspendingTransaction();
    // Borrows the compiled DELETE. While it is borrowed, a second caller is given a separate
    // statement rather than sharing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotifications.acquire();
    __db.beginTransaction();
    try {
      // The count returned by executeUpdateDelete is dropped here. Only deleteTaskByTaskId passes
      // its count on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends first, and then the statement goes back for reuse. The same two calls
      // run on success and on exception.
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotifications.release(_stmt);
    }
  }

  /**
   * Removes every task row whose task_id equals the argument. The int from the update is returned
   * unchanged.
   */
  @Override
  public int deleteTaskByTaskId(final String task_id) {
    // The assertion runs before the statement is borrowed or bound.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskByTaskId.acquire();
    // The parameter is bound before the transaction, right after the statement is taken. A null task_id
    // takes the bindNull branch and deletes no rows with a NULL task_id, since = never matches NULL.
    if (task_id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, task_id);
    }
    __db.beginTransaction();
    try {
      // The result is captured before success is marked, so it is returned only when both complete.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returns the number of task rows removed. For a task_id shared by three rows the result is
      // 3, and for an unknown id it is 0.
      return _result;
    } finally {
      // The transaction ends before the statement is released, so the statement is handed back
      // only after this call's transaction is closed.
      __db.endTransaction();
      // The statement is handed back on every exit, after endTransaction.
      __preparedStmtOfDeleteTaskByTaskId.release(_stmt);
    }
  }

  /**
   * Returns every notificationlist row mapped into NotificationList objects, with no filter and no
   * ordering. An empty table gives an empty list.
   */
  @Override
  public List<NotificationList> getAllNotifications() {
    // The query takes no arguments, so the pooled query is acquired with size 0 and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationlist", 0);
    __db.assertNotSuspendingTransaction();
    // With no parameters to bind, the query runs straight after the assertion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Performs eighteen column lookups, the notification column set. It includes
      // acknowledge_type, isReadNotify and notify_type, but none of the Task-only columns such as
      // order_id or task_created_time.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledge_type");
      final int _cursorIndexOfIsReadNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadNotify");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      // The list is pre-sized to the row count, and an empty cursor leaves it empty rather than
      // null.
      final List<NotificationList> _result = new ArrayList<NotificationList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationList _item;
        _item = new NotificationList();
        final int _tmpS_id;
        // s_id is read as an int without a null test, as in the Task reads.
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        // job_id is a nullable string in this table, so it gets the isNull test that the int
        // job_id in Task reads does not.
        final String _tmpJob_id;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJob_id = null;
        } else {
          _tmpJob_id = _cursor.getString(_cursorIndexOfJobId);
        }
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // Uses the same date conversion as the Task reads, so a NULL date column reaches toDate as
        // null.
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledge_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgeType)) {
          _tmpAcknowledge_type = null;
        } else {
          _tmpAcknowledge_type = _cursor.getString(_cursorIndexOfAcknowledgeType);
        }
        _item.setAcknowledge_type(_tmpAcknowledge_type);
        // isReadNotify stays text, and this mapping does not interpret its values. Any meaning
        // they carry belongs to the code that writes them and to the filter in getNotifications.
        final String _tmpIsReadNotify;
        if (_cursor.isNull(_cursorIndexOfIsReadNotify)) {
          _tmpIsReadNotify = null;
        } else {
          _tmpIsReadNotify = _cursor.getString(_cursorIndexOfIsReadNotify);
        }
        _item.setIsReadNotify(_tmpIsReadNotify);
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        _item.setNotify_type(_tmpNotify_type);
        // The coordinates are read last here, mirroring their position at the end of the
        // notification insert.
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        _result.add(_item);
      }
      // Each row becomes a new object, and nothing is cached between calls, so every call reflects
      // the table at the moment of the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns notifications whose isReadNotify text equals the argument, using the same 18-column
   * mapping as getAllNotifications.
   */
  @Override
  public List<NotificationList> getNotifications(final String isReadNotify) {
    // The single placeholder is compared with =, so the filter is exact text equality. Under
    // SQLite's default comparison, a stored value that differs only in letter case or spacing does
    // not match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from notificationlist where isReadNotify=?", 1);
    // A null argument takes the bindNull branch rather than bindString.
    if (isReadNotify == null) {
      // A null argument returns nothing, even for rows whose isReadNotify is NULL, because = NULL
      // is never true.
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, isReadNotify);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
      final int _cursorIndexOfTaskStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_name");
      final int _cursorIndexOfTaskDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "task_description");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfTaskStatusColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status_color_code");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfScheduledDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_date_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfAcknowledgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledge_type");
      final int _cursorIndexOfIsReadNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadNotify");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "address_lat");
      final int _cursorIndexOfAddressLong = CursorUtil.getColumnIndexOrThrow(_cursor, "address_long");
      // The list is pre-sized to the matching row count, and no matches gives an empty list.
      final List<NotificationList> _result = new ArrayList<NotificationList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationList _item;
        _item = new NotificationList();
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        _item.setS_id(_tmpS_id);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final String _tmpJob_id;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJob_id = null;
        } else {
          _tmpJob_id = _cursor.getString(_cursorIndexOfJobId);
        }
        _item.setJob_id(_tmpJob_id);
        final String _tmpTask_type;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTask_type = null;
        } else {
          _tmpTask_type = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTask_type(_tmpTask_type);
        final String _tmpTask_status;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTask_status = null;
        } else {
          _tmpTask_status = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        _item.setTask_status(_tmpTask_status);
        final String _tmpTask_status_name;
        if (_cursor.isNull(_cursorIndexOfTaskStatusName)) {
          _tmpTask_status_name = null;
        } else {
          _tmpTask_status_name = _cursor.getString(_cursorIndexOfTaskStatusName);
        }
        _item.setTask_status_name(_tmpTask_status_name);
        final String _tmpTask_description;
        if (_cursor.isNull(_cursorIndexOfTaskDescription)) {
          _tmpTask_description = null;
        } else {
          _tmpTask_description = _cursor.getString(_cursorIndexOfTaskDescription);
        }
        _item.setTask_description(_tmpTask_description);
        final String _tmpFormatted_address;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormatted_address = null;
        } else {
          _tmpFormatted_address = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        _item.setFormatted_address(_tmpFormatted_address);
        final String _tmpTask_status_color_code;
        if (_cursor.isNull(_cursorIndexOfTaskStatusColorCode)) {
          _tmpTask_status_color_code = null;
        } else {
          _tmpTask_status_color_code = _cursor.getString(_cursorIndexOfTaskStatusColorCode);
        }
        _item.setTask_status_color_code(_tmpTask_status_color_code);
        final String _tmpCustomer_phone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomer_phone = null;
        } else {
          _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        _item.setCustomer_phone(_tmpCustomer_phone);
        final String _tmpScheduled_date_time;
        if (_cursor.isNull(_cursorIndexOfScheduledDateTime)) {
          _tmpScheduled_date_time = null;
        } else {
          _tmpScheduled_date_time = _cursor.getString(_cursorIndexOfScheduledDateTime);
        }
        _item.setScheduled_date_time(_tmpScheduled_date_time);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.toDate(_tmp));
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpAcknowledge_type;
        if (_cursor.isNull(_cursorIndexOfAcknowledgeType)) {
          _tmpAcknowledge_type = null;
        } else {
          _tmpAcknowledge_type = _cursor.getString(_cursorIndexOfAcknowledgeType);
        }
        _item.setAcknowledge_type(_tmpAcknowledge_type);
        final String _tmpIsReadNotify;
        if (_cursor.isNull(_cursorIndexOfIsReadNotify)) {
          _tmpIsReadNotify = null;
        } else {
          _tmpIsReadNotify = _cursor.getString(_cursorIndexOfIsReadNotify);
        }
        _item.setIsReadNotify(_tmpIsReadNotify);
        final String _tmpNotify_type;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotify_type = null;
        } else {
          _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        }
        _item.setNotify_type(_tmpNotify_type);
        final Double _tmpAddress_lat;
        if (_cursor.isNull(_cursorIndexOfAddressLat)) {
          _tmpAddress_lat = null;
        } else {
          _tmpAddress_lat = _cursor.getDouble(_cursorIndexOfAddressLat);
        }
        _item.setAddress_lat(_tmpAddress_lat);
        final Double _tmpAddress_long;
        if (_cursor.isNull(_cursorIndexOfAddressLong)) {
          _tmpAddress_long = null;
        } else {
          _tmpAddress_long = _cursor.getDouble(_cursorIndexOfAddressLong);
        }
        _item.setAddress_long(_tmpAddress_long);
        _result.add(_item);
      }
      // The matching notifications are returned in storage order; the query has no ORDER BY.
      return _result;
    } finally {
      // The cursor is closed and release called on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no converter instances need to be supplied to this class. DateConverter is called
   * through its class name throughout, so nothing has to be passed in.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Returns an immutable empty list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
