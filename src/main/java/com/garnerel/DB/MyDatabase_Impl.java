package com.garnerel.DB;

import androidx.room.h0_2;
import androidx.room.o_2;

import app.driver.TaskDao;
import app.driver.TaskDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Volatile so the double-checked lazy initialisation in getTaskDao publishes a fully built
   * instance to other threads.
   */
  private volatile TaskDao _taskDao;

  protected z0.h_2 h(final androidx.room.h_2 configuration) {
    final h0_2 _openCallback = new h0_2(configuration, new h0_2.a_2(3) {
      public void a(final z0.g_2 _db) {
        // Column names, types and NOT NULL flags here must match the expected maps built in g
        // below, or that check fails. Note that job_id is INTEGER NOT NULL here but nullable TEXT
        // in notificationlist.
        _db.r("CREATE TABLE IF NOT EXISTS `task` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `job_id` INTEGER NOT NULL, `task_type` TEXT, `task_status` TEXT, `task_status_name` TEXT, `task_description` TEXT, `formatted_address` TEXT, `task_status_color_code` TEXT, `customer_phone` TEXT, `address_lat` REAL, `address_long` REAL, `scheduled_date_time` TEXT, `date` INTEGER, `customer_name` TEXT, `acknowledgement_type` TEXT, `current_time` TEXT, `order_id` TEXT, `is_signature` TEXT, `task_notes` TEXT, `is_arrived_button` TEXT, `task_image` TEXT, `kilometer` TEXT, `current_date_time` TEXT, `task_created_time` INTEGER)");
        _db.r("CREATE TABLE IF NOT EXISTS `notificationlist` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `job_id` TEXT, `task_type` TEXT, `task_status` TEXT, `task_status_name` TEXT, `task_description` TEXT, `formatted_address` TEXT, `task_status_color_code` TEXT, `customer_phone` TEXT, `scheduled_date_time` TEXT, `date` INTEGER, `customer_name` TEXT, `acknowledge_type` TEXT, `isReadNotify` TEXT, `notify_type` TEXT, `address_lat` REAL, `address_long` REAL)");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string is the same one passed as the first hash argument after the callback.
        // Change both together whenever the schema changes.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce3e63b6f08b0fdc648ceb2009ac5e75')");
      }

      public void b(final z0.g_2 _db) {
        // Both tables are dropped before the registered callbacks in f are told, so they only ever
        // see the emptied database.
        _db.r("DROP TABLE IF EXISTS `task`");
        _db.r("DROP TABLE IF EXISTS `notificationlist`");
        if (MyDatabase_Impl.this.f != null) {
          final int _size = MyDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            MyDatabase_Impl.this.f.get(_i).b(_db);
          }
        }
      }

      protected void c(final z0.g_2 _db) {
        if (MyDatabase_Impl.this.f != null) {
          final int _size = MyDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            MyDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      public void d(final z0.g_2 _db) {
        // The database is stored in a before t runs and before any callback in f is notified, so
        // all of them can already reach it.
        MyDatabase_Impl.this.a = _db;
        MyDatabase_Impl.this.t(_db);
        if (MyDatabase_Impl.this.f != null) {
          final int _size = MyDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            MyDatabase_Impl.this.f.get(_i).c(_db);
          }
        }
      }

      public void e(final z0.g_2 _db) {
      }

      public void f(final z0.g_2 _db) {
        y0.c_2.a(_db);
      }

      protected h0_2.b_2 g(final z0.g_2 _db) {
        // Sized to the 25 columns of task. The notificationlist map below is sized to its 18
        // columns the same way.
        final HashMap<String, y0.f_2.a_2> _columnsTask = new HashMap<String, y0.f_2.a_2>(25);
        // The boolean is true only for the columns declared NOT NULL (s_id and job_id here), and
        // the 1 marks s_id as the single primary-key column.
        _columnsTask.put("s_id", new y0.f_2.a_2("s_id", "INTEGER", true, 1, null, 1));
        _columnsTask.put("task_id", new y0.f_2.a_2("task_id", "TEXT", false, 0, null, 1));
        _columnsTask.put("job_id", new y0.f_2.a_2("job_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("task_type", new y0.f_2.a_2("task_type", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_status", new y0.f_2.a_2("task_status", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_status_name", new y0.f_2.a_2("task_status_name", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_description", new y0.f_2.a_2("task_description", "TEXT", false, 0, null, 1));
        _columnsTask.put("formatted_address", new y0.f_2.a_2("formatted_address", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_status_color_code", new y0.f_2.a_2("task_status_color_code", "TEXT", false, 0, null, 1));
        _columnsTask.put("customer_phone", new y0.f_2.a_2("customer_phone", "TEXT", false, 0, null, 1));
        _columnsTask.put("address_lat", new y0.f_2.a_2("address_lat", "REAL", false, 0, null, 1));
        _columnsTask.put("address_long", new y0.f_2.a_2("address_long", "REAL", false, 0, null, 1));
        _columnsTask.put("scheduled_date_time", new y0.f_2.a_2("scheduled_date_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("date", new y0.f_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsTask.put("customer_name", new y0.f_2.a_2("customer_name", "TEXT", false, 0, null, 1));
        _columnsTask.put("acknowledgement_type", new y0.f_2.a_2("acknowledgement_type", "TEXT", false, 0, null, 1));
        _columnsTask.put("current_time", new y0.f_2.a_2("current_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("order_id", new y0.f_2.a_2("order_id", "TEXT", false, 0, null, 1));
        _columnsTask.put("is_signature", new y0.f_2.a_2("is_signature", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_notes", new y0.f_2.a_2("task_notes", "TEXT", false, 0, null, 1));
        _columnsTask.put("is_arrived_button", new y0.f_2.a_2("is_arrived_button", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_image", new y0.f_2.a_2("task_image", "TEXT", false, 0, null, 1));
        _columnsTask.put("kilometer", new y0.f_2.a_2("kilometer", "TEXT", false, 0, null, 1));
        _columnsTask.put("current_date_time", new y0.f_2.a_2("current_date_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_created_time", new y0.f_2.a_2("task_created_time", "INTEGER", false, 0, null, 1));
        final HashSet<y0.f_2.b_2> _foreignKeysTask = new HashSet<y0.f_2.b_2>(0);
        final HashSet<y0.f_2.d_2> _indicesTask = new HashSet<y0.f_2.d_2>(0);
        final y0.f_2 _infoTask = new y0.f_2("task", _columnsTask, _foreignKeysTask, _indicesTask);
        // Reads the table as it actually exists in the open database, for comparison with the
        // expected description.
        final y0.f_2 _existingTask = y0.f_2.a(_db, "task");
        // Any difference fails at once with an Expected/Found message. When task mismatches,
        // notificationlist is never checked.
        if (! _infoTask.equals(_existingTask)) {
          return new h0_2.b_2(false, "task(com.garnerel.Model.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, y0.f_2.a_2> _columnsNotificationlist = new HashMap<String, y0.f_2.a_2>(18);
        _columnsNotificationlist.put("s_id", new y0.f_2.a_2("s_id", "INTEGER", true, 1, null, 1));
        _columnsNotificationlist.put("task_id", new y0.f_2.a_2("task_id", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("job_id", new y0.f_2.a_2("job_id", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_type", new y0.f_2.a_2("task_type", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_status", new y0.f_2.a_2("task_status", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_status_name", new y0.f_2.a_2("task_status_name", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_description", new y0.f_2.a_2("task_description", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("formatted_address", new y0.f_2.a_2("formatted_address", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_status_color_code", new y0.f_2.a_2("task_status_color_code", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("customer_phone", new y0.f_2.a_2("customer_phone", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("scheduled_date_time", new y0.f_2.a_2("scheduled_date_time", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("date", new y0.f_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsNotificationlist.put("customer_name", new y0.f_2.a_2("customer_name", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("acknowledge_type", new y0.f_2.a_2("acknowledge_type", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("isReadNotify", new y0.f_2.a_2("isReadNotify", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("notify_type", new y0.f_2.a_2("notify_type", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("address_lat", new y0.f_2.a_2("address_lat", "REAL", false, 0, null, 1));
        _columnsNotificationlist.put("address_long", new y0.f_2.a_2("address_long", "REAL", false, 0, null, 1));
        final HashSet<y0.f_2.b_2> _foreignKeysNotificationlist = new HashSet<y0.f_2.b_2>(0);
        final HashSet<y0.f_2.d_2> _indicesNotificationlist = new HashSet<y0.f_2.d_2>(0);
        final y0.f_2 _infoNotificationlist = new y0.f_2("notificationlist", _columnsNotificationlist, _foreignKeysNotificationlist, _indicesNotificationlist);
        final y0.f_2 _existingNotificationlist = y0.f_2.a(_db, "notificationlist");
        if (! _infoNotificationlist.equals(_existingNotificationlist)) {
          return new h0_2.b_2(false, "notificationlist(com.garnerel.Model.NotificationList).\n"
                  + " Expected:\n" + _infoNotificationlist + "\n"
                  + " Found:\n" + _existingNotificationlist);
        }
        // Success is reported only when both tables matched exactly.
        return new h0_2.b_2(true, null);
      }
    }, "ce3e63b6f08b0fdc648ceb2009ac5e75", "632a99e7cde69dc8ab71dc92951fb950");
    // Builds the open-helper configuration from configuration.b and configuration.c, with the
    // callback above attached.
    final z0.h_2.b_2 _sqliteConfig = z0.h_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final z0.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table this database tracks. There are no shadow tables or views, so both maps
    // stay empty.
    return new o_2(this, _shadowTablesMap, _viewTables, "task","notificationlist");
  }

  /**
   * Double-checked locking: the fast path skips the lock once the DAO exists, and the second null
   * check under the lock ensures only one TaskDaoImpl is ever created.
   */
  public TaskDao getTaskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  public List<x0.b_2> j(final Map<Class<? extends x0.a_2>, x0.a_2> autoMigrationSpecsMap) {
    // Always returns an empty, fixed-size list, so nothing can be added to it later.
    return Arrays.asList(new x0.b_2[0]);
  }

  public Set<Class<? extends x0.a_2>> n() {
    // Always empty. No specs are declared for this database.
    final HashSet<Class<? extends x0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends x0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TaskDao is the only DAO whose required converters are registered here.
    _typeConvertersMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
