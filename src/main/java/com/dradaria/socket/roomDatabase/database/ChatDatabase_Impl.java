package com.dradaria.socket.roomDatabase.database;

import androidx.room.g_2;
import androidx.room.l_2;
import androidx.room.s.e_2;

import app.socket.dao.MessageDao;
import app.chat.socket.room.dao.MessageDao_Impl;
import app.chat.socket.room.dao.TopicDao;
import app.chat.socket.room.dao.TopicDao_Impl;
import app.chat.socket.room.dao.TopicMemberDao;
import app.chat.socket.room.dao.TopicMemberDao_Impl;

import d.t.a.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of ChatDatabase holding the schema, its validation and lazily created DAOs.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
  private volatile MessageDao messageDao;

  private volatile TopicDao topicDao;

  private volatile TopicMemberDao topicMemberDao;

  /**
   * Double-checked locking: the volatile field allows a lock-free read once set, and the lock
   * makes sure only one DAO is created.
   */
  @Override
  public MessageDao messageDao() {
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
  protected g_2 d() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the three tables Room tracks for change notifications; there are no shadow tables or
    // views.
    return new g_2(this, _shadowTablesMap, _viewTables, "room_chat_msg_table","room_topic_data_table","room_topic_members_data_table");
  }

  @Override
  protected d.t.a.c_2 a(androidx.room.a configuration) {
    // Schema version 1; changing an entity needs a new version or open-time validation will fail.
    final l_2 _openCallback = new l_2(configuration, new l_2.a(1) {
      @Override
      public void a(d.t.a.b _db) {
        // Column lists must match the validation maps below exactly, or opening the database
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_chat_msg_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `topicId` TEXT, `senderId` TEXT, `messageType` INTEGER NOT NULL, `message` TEXT, `messageTimeStamp` INTEGER NOT NULL, `messageStatus` INTEGER NOT NULL, `messageDate` TEXT, `messageDeletedBy` INTEGER NOT NULL, `tempId` TEXT, `messageDateFromServer` TEXT, `senderName` TEXT, `from_un` TEXT, `to_un` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_topic_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `topicName` TEXT, `topicTimeStamp` TEXT, `messageType` INTEGER NOT NULL, `lastMessageContent` TEXT, `lastMessageId` TEXT, `lastMessageTimeStamp` TEXT, `unreadCount` INTEGER NOT NULL, `topicCategoryId` INTEGER NOT NULL, `topicCategoryName` TEXT, `createdById` TEXT, `createdByName` TEXT, `topicMemberList` TEXT, `from_un` TEXT, `to_un` TEXT, `instituteUserId` TEXT, `mcount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_topic_members_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `userName` TEXT, `profilePic` TEXT, `memberId` TEXT, `userId` TEXT, `createdDate` TEXT, `adminUserId` TEXT, `isAdmin` INTEGER NOT NULL, `roleId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 holds the schema identity hash, which must equal the first hash passed below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a87bfd7cafc8e9ce7e732424eb24a57b')");
      }

      // Drops all tables when the schema is destructively recreated, then tells the registered
      // callbacks.
      @Override
      public void b(d.t.a.b _db) {
        _db.execSQL("DROP TABLE IF EXISTS `room_chat_msg_table`");
        _db.execSQL("DROP TABLE IF EXISTS `room_topic_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `room_topic_members_data_table`");
        // Callbacks are optional, so a null list is skipped.
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            g.get(_i).b(_db);
          }
        }
      }

      // Runs the registered callbacks once tables have been created for a new database.
      @Override
      protected void c(d.t.a.b _db) {
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            g.get(_i).a(_db);
          }
        }
      }

      // Stores the open database before the callbacks run so they see an initialized instance.
      @Override
      public void d(d.t.a.b _db) {
        a_4 = _db;
        ChatDatabase_Impl.this.a(_db);
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.t.a.b _db) {
      }

      // Runs before migration; the helper call works on the database ahead of schema changes.
      @Override
      public void f(d.t.a.b _db) {
        androidx.room.s.c_2.a(_db);
      }

      // Compares each live table with the expected columns, types, not-null flags and primary key
      // positions; the first mismatch stops with an Expected and Found message.
      @Override
      protected l_2.b g(d.t.a.b _db) {
        final HashMap<String, e_2.a> _columnsRoomChatMsgTable = new HashMap<String, e_2.a>(15);
        // The fourth argument 1 marks id as the first primary key column; 0 means not part of the
        // key.
        _columnsRoomChatMsgTable.put("id", new e_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRoomChatMsgTable.put("messageId", new e_2.a("messageId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("topicId", new e_2.a("topicId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("senderId", new e_2.a("senderId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageType", new e_2.a("messageType", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("message", new e_2.a("message", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageTimeStamp", new e_2.a("messageTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageStatus", new e_2.a("messageStatus", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageDate", new e_2.a("messageDate", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageDeletedBy", new e_2.a("messageDeletedBy", "INTEGER", true, 0, null, 1));
        _columnsRoomChatMsgTable.put("tempId", new e_2.a("tempId", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("messageDateFromServer", new e_2.a("messageDateFromServer", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("senderName", new e_2.a("senderName", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("from_un", new e_2.a("from_un", "TEXT", false, 0, null, 1));
        _columnsRoomChatMsgTable.put("to_un", new e_2.a("to_un", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysRoomChatMsgTable = new HashSet<e_2.b>(0);
        final HashSet<e_2.d_2> _indicesRoomChatMsgTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoRoomChatMsgTable = new e_2("room_chat_msg_table", _columnsRoomChatMsgTable, _foreignKeysRoomChatMsgTable, _indicesRoomChatMsgTable);
        final e_2 _existingRoomChatMsgTable = e_2.a(_db, "room_chat_msg_table");
        // Foreign keys and indices are expected to be empty, so adding one in the database alone
        // also fails validation.
        if (! _infoRoomChatMsgTable.equals(_existingRoomChatMsgTable)) {
          return new l_2.b(false, "room_chat_msg_table(com.dradaria.socket.roomDatabase.model.RoomChatMsgTable).\n"
                  + " Expected:\n" + _infoRoomChatMsgTable + "\n"
                  + " Found:\n" + _existingRoomChatMsgTable);
        }
        final HashMap<String, e_2.a> _columnsRoomTopicDataTable = new HashMap<String, e_2.a>(18);
        _columnsRoomTopicDataTable.put("id", new e_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRoomTopicDataTable.put("topicId", new e_2.a("topicId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicName", new e_2.a("topicName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicTimeStamp", new e_2.a("topicTimeStamp", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("messageType", new e_2.a("messageType", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicDataTable.put("lastMessageContent", new e_2.a("lastMessageContent", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("lastMessageId", new e_2.a("lastMessageId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("lastMessageTimeStamp", new e_2.a("lastMessageTimeStamp", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("unreadCount", new e_2.a("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicCategoryId", new e_2.a("topicCategoryId", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicCategoryName", new e_2.a("topicCategoryName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("createdById", new e_2.a("createdById", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("createdByName", new e_2.a("createdByName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("topicMemberList", new e_2.a("topicMemberList", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("from_un", new e_2.a("from_un", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("to_un", new e_2.a("to_un", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("instituteUserId", new e_2.a("instituteUserId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicDataTable.put("mcount", new e_2.a("mcount", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysRoomTopicDataTable = new HashSet<e_2.b>(0);
        final HashSet<e_2.d_2> _indicesRoomTopicDataTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoRoomTopicDataTable = new e_2("room_topic_data_table", _columnsRoomTopicDataTable, _foreignKeysRoomTopicDataTable, _indicesRoomTopicDataTable);
        final e_2 _existingRoomTopicDataTable = e_2.a(_db, "room_topic_data_table");
        if (! _infoRoomTopicDataTable.equals(_existingRoomTopicDataTable)) {
          return new l_2.b(false, "room_topic_data_table(com.dradaria.socket.roomDatabase.model.RoomTopicDataTable).\n"
                  + " Expected:\n" + _infoRoomTopicDataTable + "\n"
                  + " Found:\n" + _existingRoomTopicDataTable);
        }
        final HashMap<String, e_2.a> _columnsRoomTopicMembersDataTable = new HashMap<String, e_2.a>(10);
        _columnsRoomTopicMembersDataTable.put("id", new e_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRoomTopicMembersDataTable.put("topicId", new e_2.a("topicId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("userName", new e_2.a("userName", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("profilePic", new e_2.a("profilePic", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("memberId", new e_2.a("memberId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("userId", new e_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("createdDate", new e_2.a("createdDate", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("adminUserId", new e_2.a("adminUserId", "TEXT", false, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("isAdmin", new e_2.a("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsRoomTopicMembersDataTable.put("roleId", new e_2.a("roleId", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysRoomTopicMembersDataTable = new HashSet<e_2.b>(0);
        final HashSet<e_2.d_2> _indicesRoomTopicMembersDataTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoRoomTopicMembersDataTable = new e_2("room_topic_members_data_table", _columnsRoomTopicMembersDataTable, _foreignKeysRoomTopicMembersDataTable, _indicesRoomTopicMembersDataTable);
        final e_2 _existingRoomTopicMembersDataTable = e_2.a(_db, "room_topic_members_data_table");
        if (! _infoRoomTopicMembersDataTable.equals(_existingRoomTopicMembersDataTable)) {
          return new l_2.b(false, "room_topic_members_data_table(com.dradaria.socket.roomDatabase.model.RoomMembersDataTable).\n"
                  + " Expected:\n" + _infoRoomTopicMembersDataTable + "\n"
                  + " Found:\n" + _existingRoomTopicMembersDataTable);
        }
        // Reaching here means all three tables matched.
        return new l_2.b(true, null);
      }
    }, "a87bfd7cafc8e9ce7e732424eb24a57b", "15c2cc35caf8d01eb1c53c6adef3e64d");
    // The helper is configured with the database name and the open callback from the
    // configuration, then built by its factory.
    final c_2.b.a _sqliteConfigBuilder = c_2.b.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }
}
