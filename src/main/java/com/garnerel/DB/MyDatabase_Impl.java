/*
 * Implements MyDatabase as a Room database over two tables, task and notificationlist.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and opens the
 * schema, and stores the opened database in the inherited mDatabase field. The invalidation
 * tracker watches the same two tables, clearAllTables empties both in one transaction, and
 * getTaskDao lazily builds one shared TaskDaoImpl bound to this instance. The CREATE TABLE
 * statements in createAllTables and the expected column maps in onValidateSchema describe the same
 * schema, so a change to one must be mirrored in the other.
 */
package com.garnerel.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
   * Written once under the lock in getTaskDao; volatile lets the unlocked first read see a fully
   * built DAO.
   */
  private volatile TaskDao _taskDao;

  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Passes 3 as the schema version. The first string after the delegate is the identity hash and
    // must stay equal to the value createAllTables writes into room_master_table; the second is
    // the legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match the expected maps built in
        // onValidateSchema below, or that check fails. Note that job_id is INTEGER NOT NULL here but
        // nullable TEXT in notificationlist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `job_id` INTEGER NOT NULL, `task_type` TEXT, `task_status` TEXT, `task_status_name` TEXT, `task_description` TEXT, `formatted_address` TEXT, `task_status_color_code` TEXT, `customer_phone` TEXT, `address_lat` REAL, `address_long` REAL, `scheduled_date_time` TEXT, `date` INTEGER, `customer_name` TEXT, `acknowledgement_type` TEXT, `current_time` TEXT, `order_id` TEXT, `is_signature` TEXT, `task_notes` TEXT, `is_arrived_button` TEXT, `task_image` TEXT, `kilometer` TEXT, `current_date_time` TEXT, `task_created_time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notificationlist` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `job_id` TEXT, `task_type` TEXT, `task_status` TEXT, `task_status_name` TEXT, `task_description` TEXT, `formatted_address` TEXT, `task_status_color_code` TEXT, `customer_phone` TEXT, `scheduled_date_time` TEXT, `date` INTEGER, `customer_name` TEXT, `acknowledge_type` TEXT, `isReadNotify` TEXT, `notify_type` TEXT, `address_lat` REAL, `address_long` REAL)");
        // room_master_table keeps the identity hash that Room compares against the one passed to
        // RoomOpenHelper when an existing database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce3e63b6f08b0fdc648ceb2009ac5e75')");
      }

      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Both tables are dropped before the registered callbacks are told, so they only ever
        // see the emptied database.
        _db.execSQL("DROP TABLE IF EXISTS `task`");
        _db.execSQL("DROP TABLE IF EXISTS `notificationlist`");
        // mCallbacks may be null when no callbacks were registered; otherwise each one is told in
        // list order.
        if (MyDatabase_Impl.this.mCallbacks != null) {
          final int _size = MyDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation to every registered callback in list order, skipping the loop when
      // mCallbacks is null.
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (MyDatabase_Impl.this.mCallbacks != null) {
          final int _size = MyDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored in mDatabase before the invalidation tracker is set up and before
        // any callback is notified, so all of them can already reach it.
        MyDatabase_Impl.this.mDatabase = _db;
        MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MyDatabase_Impl.this.mCallbacks != null) {
          final int _size = MyDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs preparing before migrations run.
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // After migrations, removes full-text-search sync triggers from the database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected layout of each table, reads the real one, and returns a failed result
      // naming the table with both layouts on the first mismatch. task is checked first, so a
      // broken task table hides any problem in notificationlist; success is returned only when
      // both match.
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(25);
        // Column arguments are name, type, not-null, primary-key position, default and origin:
        // s_id is NOT NULL and the first key column (position 1), while every other column has
        // position 0, meaning not part of the key.
        _columnsTask.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 1, null, 1));
        _columnsTask.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, 1));
        _columnsTask.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("task_type", new TableInfo.Column("task_type", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_status", new TableInfo.Column("task_status", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_status_name", new TableInfo.Column("task_status_name", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_description", new TableInfo.Column("task_description", "TEXT", false, 0, null, 1));
        _columnsTask.put("formatted_address", new TableInfo.Column("formatted_address", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_status_color_code", new TableInfo.Column("task_status_color_code", "TEXT", false, 0, null, 1));
        _columnsTask.put("customer_phone", new TableInfo.Column("customer_phone", "TEXT", false, 0, null, 1));
        _columnsTask.put("address_lat", new TableInfo.Column("address_lat", "REAL", false, 0, null, 1));
        _columnsTask.put("address_long", new TableInfo.Column("address_long", "REAL", false, 0, null, 1));
        _columnsTask.put("scheduled_date_time", new TableInfo.Column("scheduled_date_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsTask.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, 1));
        _columnsTask.put("acknowledgement_type", new TableInfo.Column("acknowledgement_type", "TEXT", false, 0, null, 1));
        _columnsTask.put("current_time", new TableInfo.Column("current_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        _columnsTask.put("is_signature", new TableInfo.Column("is_signature", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_notes", new TableInfo.Column("task_notes", "TEXT", false, 0, null, 1));
        _columnsTask.put("is_arrived_button", new TableInfo.Column("is_arrived_button", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_image", new TableInfo.Column("task_image", "TEXT", false, 0, null, 1));
        _columnsTask.put("kilometer", new TableInfo.Column("kilometer", "TEXT", false, 0, null, 1));
        _columnsTask.put("current_date_time", new TableInfo.Column("current_date_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("task_created_time", new TableInfo.Column("task_created_time", "INTEGER", false, 0, null, 1));
        // Both sets are empty, so the stored task table must have no foreign keys and no indices
        // to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        // Reads the table's real columns, foreign keys and indices from the open database.
        final TableInfo _existingTask = TableInfo.read(_db, "task");
        // The comparison covers name, columns, foreign keys and indices; for example a stored task
        // table whose job_id allowed NULL would fail here with both layouts in the message.
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "task(com.garnerel.Model.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationlist = new HashMap<String, TableInfo.Column>(18);
        _columnsNotificationlist.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 1, null, 1));
        _columnsNotificationlist.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("job_id", new TableInfo.Column("job_id", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_type", new TableInfo.Column("task_type", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_status", new TableInfo.Column("task_status", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_status_name", new TableInfo.Column("task_status_name", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_description", new TableInfo.Column("task_description", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("formatted_address", new TableInfo.Column("formatted_address", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("task_status_color_code", new TableInfo.Column("task_status_color_code", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("customer_phone", new TableInfo.Column("customer_phone", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("scheduled_date_time", new TableInfo.Column("scheduled_date_time", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsNotificationlist.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, 1));
        // The column is acknowledge_type here but acknowledgement_type in task, and the map must
        // use the exact stored name.
        _columnsNotificationlist.put("acknowledge_type", new TableInfo.Column("acknowledge_type", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("isReadNotify", new TableInfo.Column("isReadNotify", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
        _columnsNotificationlist.put("address_lat", new TableInfo.Column("address_lat", "REAL", false, 0, null, 1));
        _columnsNotificationlist.put("address_long", new TableInfo.Column("address_long", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationlist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationlist = new TableInfo("notificationlist", _columnsNotificationlist, _foreignKeysNotificationlist, _indicesNotificationlist);
        final TableInfo _existingNotificationlist = TableInfo.read(_db, "notificationlist");
        // Reached only after task has matched.
        if (! _infoNotificationlist.equals(_existingNotificationlist)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationlist(com.garnerel.Model.NotificationList).\n"
                  + " Expected:\n" + _infoNotificationlist + "\n"
                  + " Found:\n" + _existingNotificationlist);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce3e63b6f08b0fdc648ceb2009ac5e75", "632a99e7cde69dc8ab71dc92951fb950");
    // Builds the open-helper configuration from the configuration's context and name, with the
    // callback above attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper is built; Room then
    // reaches the database through the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so the tracker watches only these two table names for
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task","notificationlist");
  }

  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in the second rolls back the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `notificationlist`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not: the transaction ends, then a full WAL
      // checkpoint is run and its cursor closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  public TaskDao getTaskDao() {
    // Fast path without locking once the DAO exists.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null create only one
        // TaskDaoImpl.
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers whatever converters TaskDaoImpl reports so Room can check that they were supplied
    // before the DAO is used.
    _typeConvertersMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
