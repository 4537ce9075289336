/*
 * Concrete Room database for ChatDatabase, backed by three tables: chat messages, topics and topic
 * members. Each DAO getter creates its implementation lazily with double-checked locking over a
 * volatile field. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the schema at version 1. It also records an identity hash in room_master_table so that
 * a schema change without a version change is caught on open. The invalidation tracker watches the
 * same three tables, and clearAllTables empties them in one transaction before checkpointing and
 * vacuuming the file.
 */
package com.dradaria.socket.roomDatabase.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import app.socket.dao.MessageDao;
import app.chat.socket.room.dao.MessageDao_Impl;
import app.chat.socket.room.dao.TopicDao;
import app.chat.socket.room.dao.TopicDao_Impl;
import app.chat.socket.room.dao.TopicMemberDao;
import app.chat.socket.room.dao.TopicMemberDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * volatile so the unlocked read in messageDao() sees a fully built instance published by another
   * thread.
   */
  private volatile MessageDao messageDao;

  private volatile TopicDao topicDao;

  private volatile TopicMemberDao topicMemberDao;

  @Override
  public MessageDao messageDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two racing threads from building separate instances, so every caller gets the same
    // object.
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao_Impl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public TopicDao topicDao() {
    // Same double-checked pattern as messageDao(), locking on this database instance.
    if (topicDao != null) {
      return topicDao;
    } else {
      synchronized(this) {
        if(topicDao == null) {
          topicDao = new TopicDao_Impl(this);
        }
        return topicDao;
      }
    }
  }

  @Override
  public TopicMemberDao topicMemberDao() {
    // Same double-checked pattern again; all three getters share the one monitor, so creating one
    // DAO briefly blocks the others' slow path.
    if (topicMemberDao != null) {
      return topicMemberDao;
    } else {
      synchronized(this) {
        if(topicMemberDao == null) {
          topicMemberDao = new TopicMemberDao_Impl(this);
        }
        return topicMemberDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. Writes to any of the three
    // named tables notify the observers registered for them.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "room_chat_msg_table","room_topic_data_table","room_topic_members_data_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1. The first string passed after the delegate is the
    // identity hash expected in room_master_table, and the second is a legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns marked NOT NULL hold primitive values and TEXT columns accept null. This DDL
        // must match onValidateSchema column for column, or opening the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_chat_msg_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `topicId` TEXT, `senderId` TEXT, `messageType` INTEGER NOT NULL, `message` TEXT, `messageTimeStamp` INTEGER NOT NULL, `messageStatus` INTEGER NOT NULL, `messageDate` TEXT, `messageDeletedBy` INTEGER NOT NULL, `tempId` TEXT, `messageDateFromServer` TEXT, `senderName` TEXT, `from_un` TEXT, `to_un` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_topic_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `topicName` TEXT, `topicTimeStamp` TEXT, `messageType` INTEGER NOT NULL, `lastMessageContent` TEXT, `lastMessageId` TEXT, `lastMessageTimeStamp` TEXT, `unreadCount` INTEGER NOT NULL, `topicCategoryId` INTEGER NOT NULL, `topicCategoryName` TEXT, `createdById` TEXT, `createdByName` TEXT, `topicMemberList` TEXT, `from_un` TEXT, `to_un` TEXT, `instituteUserId` TEXT, `mcount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_topic_members_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `userName` TEXT, `profilePic` TEXT, `memberId` TEXT, `userId` TEXT, `createdDate` TEXT, `adminUserId` TEXT, `isAdmin` INTEGER NOT NULL, `roleId` INTEGER NOT NULL)");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that row
        // on every recreation instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a87bfd7cafc8e9ce7e732424eb24a57b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables; room_master_table survives and its row is rewritten
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `room_chat_msg_table`");
        _db.execSQL("DROP TABLE IF EXISTS `room_topic_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `room_topic_members_data_table`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the guard.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be stored before the invalidation tracker is initialized, because the
        // tracker sets up its change tracking on this connection.
        mDatabase = _db;
        ChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs, so a migration that alters tables
        // does not trip over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column lists its name, SQL type, not-null flag, primary-key position (1
        // for id, 0 otherwise), default value (none) and a source flag. The map is sized for the
        // 15 columns put below.
        final HashMap<String, TableInfo.Column> _columnsRoomChatMsgTable = new HashMap<String, TableInfo.Column>(15);
        _columnsRoomChatMsgTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRoomChatMsgTable.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageTimeStamp", new TableInfo.Column("messageTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageDate", new TableInfo.Column("messageDate", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageDeletedBy", new TableInfo.Column("messageDeletedBy", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("tempId", new TableInfo.Column("tempId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageDateFromServer", new TableInfo.Column("messageDateFromServer", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("from_un", new TableInfo.Column("from_un", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("to_un", new TableInfo.Column("to_un", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomChatMsgTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomChatMsgTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomChatMsgTable = new TableInfo("room_chat_msg_table", _columnsRoomChatMsgTable, _foreignKeysRoomChatMsgTable, _indicesRoomChatMsgTable);
        // TableInfo.read inspects the live table, and equality compares its columns, foreign keys
        // and indices against the expected ones.
        final TableInfo _existingRoomChatMsgTable = TableInfo.read(_db, "room_chat_msg_table");
        if (! _infoRoomChatMsgTable.equals(_existingRoomChatMsgTable)) {
          // Returning false makes Room refuse to open the database; the message carries both table
          // descriptions so a mismatch can be located.
          return new RoomOpenHelper.ValidationResult(false, "room_chat_msg_table(com.dradaria.socket.roomDatabase.model.RoomChatMsgTable).\n"
                  + " Expected:\n" + _infoRoomChatMsgTable + "\n"
                  + " Found:\n" + _existingRoomChatMsgTable);
        }
        // Same check for the topic table's 18 columns. Besides id, messageType, unreadCount,
        // topicCategoryId and mcount are the NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsRoomTopicDataTable = new HashMap<String, TableInfo.Column>(18);
        _columnsRoomTopicDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRoomTopicDataTable.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicTimeStamp", new TableInfo.Column("topicTimeStamp", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicDataTable.put("lastMessageContent", new TableInfo.Column("lastMessageContent", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("lastMessageId", new TableInfo.Column("lastMessageId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("lastMessageTimeStamp", new TableInfo.Column("lastMessageTimeStamp", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicCategoryId", new TableInfo.Column("topicCategoryId", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicCategoryName", new TableInfo.Column("topicCategoryName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("createdById", new TableInfo.Column("createdById", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("createdByName", new TableInfo.Column("createdByName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicMemberList", new TableInfo.Column("topicMemberList", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("from_un", new TableInfo.Column("from_un", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("to_un", new TableInfo.Column("to_un", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("instituteUserId", new TableInfo.Column("instituteUserId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("mcount", new TableInfo.Column("mcount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomTopicDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomTopicDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomTopicDataTable = new TableInfo("room_topic_data_table", _columnsRoomTopicDataTable, _foreignKeysRoomTopicDataTable, _indicesRoomTopicDataTable);
        final TableInfo _existingRoomTopicDataTable = TableInfo.read(_db, "room_topic_data_table");
        if (! _infoRoomTopicDataTable.equals(_existingRoomTopicDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "room_topic_data_table(com.dradaria.socket.roomDatabase.model.RoomTopicDataTable).\n"
                  + " Expected:\n" + _infoRoomTopicDataTable + "\n"
                  + " Found:\n" + _existingRoomTopicDataTable);
        }
        // Same check for the members table's 10 columns. Besides id, isAdmin and roleId are the
        // NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsRoomTopicMembersDataTable = new HashMap<String, TableInfo.Column>(10);
        _columnsRoomTopicMembersDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRoomTopicMembersDataTable.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("adminUserId", new TableInfo.Column("adminUserId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomTopicMembersDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomTopicMembersDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomTopicMembersDataTable = new TableInfo("room_topic_members_data_table", _columnsRoomTopicMembersDataTable, _foreignKeysRoomTopicMembersDataTable, _indicesRoomTopicMembersDataTable);
        final TableInfo _existingRoomTopicMembersDataTable = TableInfo.read(_db, "room_topic_members_data_table");
        if (! _infoRoomTopicMembersDataTable.equals(_existingRoomTopicMembersDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "room_topic_members_data_table(com.dradaria.socket.roomDatabase.model.RoomMembersDataTable).\n"
                  + " Expected:\n" + _infoRoomTopicMembersDataTable + "\n"
                  + " Found:\n" + _existingRoomTopicMembersDataTable);
        }
        // Reached only when all three live tables equal their expected definitions; the checks
        // stop at the first mismatch.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a87bfd7cafc8e9ce7e732424eb24a57b", "15c2cc35caf8d01eb1c53c6adef3e64d");
    // Hands Room's configured file name and this callback to whichever SupportSQLiteOpenHelper
    // factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed main-thread queries, which
    // ChatDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, so a failure partway leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `room_chat_msg_table`");
      _db.execSQL("DELETE FROM `room_topic_data_table`");
      _db.execSQL("DELETE FROM `room_topic_members_data_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws. Without setTransactionSuccessful having been
      // reached, it rolls back.
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
