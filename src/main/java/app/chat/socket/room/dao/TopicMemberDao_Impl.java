/*
 * Room's TopicMemberDao implementation, which only stores the RoomDatabase handed to its
 * constructor.
 */
package app.chat.socket.room.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of TopicMemberDao.
 */
public final class TopicMemberDao_Impl implements TopicMemberDao {
  private final RoomDatabase __db;

  public TopicMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
