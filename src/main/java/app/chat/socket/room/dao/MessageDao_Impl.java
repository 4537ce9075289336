/*
 * Implements MessageDao on a RoomDatabase. Writes use two statements built once in the
 * constructor: an entity insert that replaces rows on conflict, and a fixed-column insert for a
 * single message that runs inside a transaction ended in finally. Every query goes through query,
 * which binds its arguments by Java type; messages then maps each row to a ChatMessage, and text
 * returns the first column of the first row. Every read and write first asserts it is not inside a
 * suspending transaction, and every pooled statement is released in a finally block.
 */
package app.chat.socket.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.socket.chat.model.ChatMessage;
import app.socket.dao.MessageDao;

/**
 * Room's implementation of MessageDao over room_chat_msg_table: a chat is its topicId, a message its messageId.
 */
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  /**
   * This statement is compiled once and reused; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsertMessage;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. A nonzero id
        // makes OR REPLACE overwrite the row that has that id.
        return "INSERT OR REPLACE INTO `room_chat_msg_table` (`id`,`messageId`,`topicId`,`senderId`,`messageType`,`message`,`messageTimeStamp`,`messageStatus`,`messageDate`,`messageDeletedBy`,`tempId`,`messageDateFromServer`,`senderName`,`from_un`,`to_un`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Bind positions 1 to 15 follow the column order of the INSERT above.
        stmt.bindLong(1, value.id);
        bindText(stmt, 2, value.messageId);
        bindText(stmt, 3, value.topicId);
        bindText(stmt, 4, value.senderId);
        stmt.bindLong(5, value.messageType);
        bindText(stmt, 6, value.message);
        stmt.bindLong(7, value.messageTimeStamp);
        stmt.bindLong(8, value.messageStatus);
        bindText(stmt, 9, value.messageDate);
        stmt.bindLong(10, value.messageDeletedBy);
        bindText(stmt, 11, value.tempId);
        bindText(stmt, 12, value.messageDateFromServer);
        bindText(stmt, 13, value.senderName);
        bindText(stmt, 14, value.from_un);
        bindText(stmt, 15, value.to_un);
      }
    };
    this.__preparedStmtOfInsertMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // messageType and messageDeletedBy are written as 0 in the SQL itself. The columns left
        // out (id, tempId, messageDateFromServer, senderName, from_un, to_un) get their defaults.
        // Unlike the adapter, this insert has no OR REPLACE.
        return "INSERT INTO `room_chat_msg_table` (`messageId`,`topicId`,`messageStatus`,`message`,`senderId`,`messageDate`,`messageType`,`messageTimeStamp`,`messageDeletedBy`) VALUES (?,?,?,?,?,?,0,?,0)";
      }
    };
  }

  /**
   * A null string is bound as SQL NULL, so bindString is never given null.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertMessages(final ChatMessage... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the messages are inserted in one transaction, so either every one of them is committed
      // or none is.
      __insertionAdapterOfChatMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessage(final String id, final String chatId, final int status, final String encryptedJson,
      final String sender, final String time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertMessage.acquire();
    // Positions follow the SQL column list rather than the parameter order: status goes to 3
    // (messageStatus), encryptedJson to 4 (message), sender to 5 and time to 6.
    bindText(_stmt, 1, id);
    bindText(_stmt, 2, chatId);
    _stmt.bindLong(3, status);
    bindText(_stmt, 4, encryptedJson);
    bindText(_stmt, 5, sender);
    bindText(_stmt, 6, time);
    // The message's time in milliseconds where it is given as such, else now.
    long stamp;
    try {
      // For example, time "1500" gives a stamp of 1500. Text that is not a number, or null
      // (parseLong throws NumberFormatException for null too), gives the current time instead.
      stamp = Long.parseLong(time);
    } catch (NumberFormatException e) {
      stamp = System.currentTimeMillis();
    }
    _stmt.bindLong(7, stamp);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it goes back to the pool even when
      // executeInsert throws.
      __preparedStmtOfInsertMessage.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> findMessagesByChat(final String chatId) {
    // Rows are ordered oldest stamp first; messages with equal stamps fall back to ascending id.
    return messages("SELECT * FROM room_chat_msg_table WHERE topicId = ? ORDER BY messageTimeStamp, id", chatId);
  }

  @Override
  public List<ChatMessage> findMessagesBetween(final String chatId, final String beforeId) {
    // The subquery finds the row id of beforeId within the same chat, which is why chatId is bound
    // twice. If beforeId is not found, the subquery yields NULL, every comparison is NULL, and the
    // result is an empty list.
    return messages("SELECT * FROM room_chat_msg_table WHERE topicId = ? AND id < "
        + "(SELECT id FROM room_chat_msg_table WHERE topicId = ? AND messageId = ?) ORDER BY id", chatId, chatId, beforeId);
  }

  @Override
  public List<ChatMessage> findMessagesPage(final String chatId, final int offset, final int limit) {
    // Newest rows come first by id. limit is passed before offset to match the placeholder order;
    // for example, offset 20 and limit 20 return the 21st to 40th newest messages.
    return messages("SELECT * FROM room_chat_msg_table WHERE topicId = ? ORDER BY id DESC LIMIT ? OFFSET ?", chatId, limit, offset);
  }

  @Override
  public List<ChatMessage> findMessagesPageFiltered(final String chatId, final int offset, final int limit, final String filter) {
    // The filter is bound as a parameter and wrapped in % inside the SQL. Any % or _ in the filter
    // still acts as a LIKE wildcard, and a null filter matches no row.
    return messages("SELECT * FROM room_chat_msg_table WHERE topicId = ? AND message LIKE '%' || ? || '%' ORDER BY id DESC LIMIT ? OFFSET ?",
        chatId, filter, limit, offset);
  }

  @Override
  public ChatMessage findMessage(final String chatId, final String msgId) {
    // The result is null when the chat has no message with this id.
    List<ChatMessage> found = messages("SELECT * FROM room_chat_msg_table WHERE topicId = ? AND messageId = ? LIMIT 1", chatId, msgId);
    return found.isEmpty() ? null : found.get(0);
  }

  @Override
  public String findMessageTextByType(final String chatId, final String msgId, final int status) {
    // Here the status argument is compared with the messageType column. text returns null when no
    // row matches.
    return text("SELECT message FROM room_chat_msg_table WHERE topicId = ? AND messageId = ? AND messageType = ?", chatId, msgId, status);
  }

  @Override
  public String findMessageText(final String chatId, final String msgId, final int status) {
    return text("SELECT message FROM room_chat_msg_table WHERE topicId = ? AND messageId = ? AND messageStatus = ?", chatId, msgId, status);
  }

  private RoomSQLiteQuery query(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      // Only null, Integer and String arguments are handled; any other type fails the String cast.
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else if (args[i] instanceof Integer) {
        _statement.bindLong(i + 1, (Integer) args[i]);
      } else {
        _statement.bindString(i + 1, (String) args[i]);
      }
    }
    return _statement;
  }

  private List<ChatMessage> messages(String sql, Object... args) {
    final RoomSQLiteQuery _statement = query(sql, args);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item = new ChatMessage();
        // Columns are looked up by name on every row; getColumnIndexOrThrow throws if the SELECT
        // lacks a column.
        _item.id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _item.messageId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "messageId"));
        _item.topicId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "topicId"));
        _item.senderId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "senderId"));
        _item.messageType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "messageType"));
        _item.message = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "message"));
        _item.messageTimeStamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "messageTimeStamp"));
        _item.messageStatus = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus"));
        _item.messageDate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "messageDate"));
        _item.messageDeletedBy = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "messageDeletedBy"));
        _item.tempId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tempId"));
        _item.messageDateFromServer = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "messageDateFromServer"));
        _item.senderName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "senderName"));
        _item.from_un = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "from_un"));
        _item.to_un = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "to_un"));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _statement.release();
    }
  }

  private String text(String sql, Object... args) {
    final RoomSQLiteQuery _statement = query(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result gives null, and so does a NULL message value, because getString returns
      // null for it.
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
