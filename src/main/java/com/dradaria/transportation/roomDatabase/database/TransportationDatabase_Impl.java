/*
 * Supplies Room's concrete database for the two transportation tables. createOpenHelper hands
 * SQLite a RoomOpenHelper whose delegate creates, drops and validates the tables and records the
 * schema identity; Room calls these hooks as the file is created, migrated or opened.
 * createInvalidationTracker names the same two tables so observers learn of changes. The DAO
 * accessors lazily build one DAO each, and clearAllTables empties both tables in one transaction.
 */
package com.dradaria.transportation.roomDatabase.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dradaria.transportation.local.dao.AttendanceDao;
import com.dradaria.transportation.local.dao.AttendanceDao_Impl;
import com.dradaria.transportation.local.dao.StudentDataDao;
import com.dradaria.transportation.local.dao.StudentDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransportationDatabase_Impl extends TransportationDatabase {
  private volatile StudentDataDao _studentDataDao;

  private volatile AttendanceDao _attendanceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper calls the delegate's hooks as the file is created, opened
    // or migrated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transportation_student_data_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_code` TEXT, `user_name` TEXT, `institute_user_id` INTEGER NOT NULL, `hostel_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transportation_student_attendance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `login_user_id` TEXT, `institute_id` TEXT, `user_unique_id` TEXT, `punch_time` TEXT, `in_out` TEXT, `waypoint_id` TEXT, `route_id` TEXT, `institute_user_id` TEXT, `attendance_date` TEXT, `attendance_time` TEXT, `attendance_status` TEXT)");
        // room_master_table holds one row, id 42, whose hash must equal the first hash passed to
        // RoomOpenHelper below; Room compares them on open to detect a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94653944c08b727ae6836bf8a11b5a03')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables, then tells each registered callback that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `transportation_student_data_file`");
        _db.execSQL("DROP TABLE IF EXISTS `transportation_student_attendance`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs registered callbacks once the tables exist in a newly created file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before callbacks run, so
        // callbacks can already query and observe through Room.
        mDatabase = _db;
        TransportationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column gives name, SQL type, not-null flag, primary-key position (1 for
        // id, 0 otherwise), default value and source; the capacity 5 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsTransportationStudentDataFile = new HashMap<String, TableInfo.Column>(5);
        _columnsTransportationStudentDataFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTransportationStudentDataFile.put("unique_code", new TableInfo.Column("unique_code", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentDataFile.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        // Only id and this column are NOT NULL, matching the CREATE statement for this table.
        _columnsTransportationStudentDataFile.put("institute_user_id", new TableInfo.Column("institute_user_id", "INTEGER", true, 0, null, 1));
        _columnsTransportationStudentDataFile.put("hostel_id", new TableInfo.Column("hostel_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransportationStudentDataFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransportationStudentDataFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransportationStudentDataFile = new TableInfo("transportation_student_data_file", _columnsTransportationStudentDataFile, _foreignKeysTransportationStudentDataFile, _indicesTransportationStudentDataFile);
        // Reads the live table's shape from the open file; any difference in columns, foreign keys
        // or indices fails validation.
        final TableInfo _existingTransportationStudentDataFile = TableInfo.read(_db, "transportation_student_data_file");
        if (! _infoTransportationStudentDataFile.equals(_existingTransportationStudentDataFile)) {
          // A false result carries the expected and found descriptions, so a failed open shows
          // exactly which table differs and how.
          return new RoomOpenHelper.ValidationResult(false, "transportation_student_data_file(com.dradaria.transportation.roomDatabase.model.TransportationStudentDataEntity).\n"
                  + " Expected:\n" + _infoTransportationStudentDataFile + "\n"
                  + " Found:\n" + _existingTransportationStudentDataFile);
        }
        // The attendance table stores every field except id as nullable TEXT, including
        // institute_user_id, which is INTEGER NOT NULL in the other table.
        final HashMap<String, TableInfo.Column> _columnsTransportationStudentAttendance = new HashMap<String, TableInfo.Column>(12);
        _columnsTransportationStudentAttendance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTransportationStudentAttendance.put("login_user_id", new TableInfo.Column("login_user_id", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("institute_id", new TableInfo.Column("institute_id", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("user_unique_id", new TableInfo.Column("user_unique_id", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("punch_time", new TableInfo.Column("punch_time", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("in_out", new TableInfo.Column("in_out", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("waypoint_id", new TableInfo.Column("waypoint_id", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("route_id", new TableInfo.Column("route_id", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("institute_user_id", new TableInfo.Column("institute_user_id", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("attendance_date", new TableInfo.Column("attendance_date", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("attendance_time", new TableInfo.Column("attendance_time", "TEXT", false, 0, null, 1));
        _columnsTransportationStudentAttendance.put("attendance_status", new TableInfo.Column("attendance_status", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransportationStudentAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransportationStudentAttendance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransportationStudentAttendance = new TableInfo("transportation_student_attendance", _columnsTransportationStudentAttendance, _foreignKeysTransportationStudentAttendance, _indicesTransportationStudentAttendance);
        final TableInfo _existingTransportationStudentAttendance = TableInfo.read(_db, "transportation_student_attendance");
        if (! _infoTransportationStudentAttendance.equals(_existingTransportationStudentAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "transportation_student_attendance(com.dradaria.transportation.roomDatabase.model.TransportationStudentAttendance).\n"
                  + " Expected:\n" + _infoTransportationStudentAttendance + "\n"
                  + " Found:\n" + _existingTransportationStudentAttendance);
        }
        // Both tables match, so opening proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "94653944c08b727ae6836bf8a11b5a03", "b7ff291139ec24710c8839d6487cad69");
    // Wraps the delegate into a SQLite configuration using the database name from Room's
    // configuration, then lets the configured factory create the actual helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches just the two table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transportation_student_data_file","transportation_student_attendance");
  }

  @Override
  public StudentDataDao studentDataDao() {
    // Double-checked locking: the volatile field lets the common path skip the lock, and the
    // second check inside synchronized keeps two threads from each creating a DAO.
    if (_studentDataDao != null) {
      return _studentDataDao;
    } else {
      synchronized(this) {
        if(_studentDataDao == null) {
          _studentDataDao = new StudentDataDao_Impl(this);
        }
        return _studentDataDao;
      }
    }
  }

  @Override
  public AttendanceDao attendanceDao() {
    // Same lazy pattern as studentDataDao, guarded by the same monitor.
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a statement
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `transportation_student_data_file`");
      _db.execSQL("DELETE FROM `transportation_student_attendance`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; the checkpoint and
      // VACUUM run afterwards even after a failure.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
